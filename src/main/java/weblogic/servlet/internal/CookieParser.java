package weblogic.servlet.internal;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import javax.servlet.http.Cookie;

/**
 * Reads the cookies of a Cookie header ("$Version=1; a=b; $Path=/") or of a Set-Cookie header
 * ("a=b; Path=/; Expires=Wed, 09-Jun-2021 10:18:14 GMT; Secure", several cookies separated by commas).
 * Attributes apply to the cookie before them; an attribute before any cookie, or a bad name, makes the
 * header malformed.
 */
public class CookieParser {
  /**
   * Netscape, RFC 1123 and RFC 850 forms, tried in order; Locale.US keeps day and month names
   * English.
   */
  private static final String[] DATES = {"EEE, dd-MMM-yyyy HH:mm:ss zzz", "EEE, dd MMM yyyy HH:mm:ss zzz",
    "EEEE, dd-MMM-yy HH:mm:ss zzz"};
  private final Vector cookies = new Vector();

  public CookieParser(String header) throws MalformedCookieHeaderException {
    if (header == null) throw new MalformedCookieHeaderException("no cookie header");
    // A $Version before the first cookie applies to every cookie after it; a later one sets only
    // the cookie before it.
    int version = 0;
    Cookie last = null;
    int pos = 0, len = header.length();
    while (pos < len) {
      int end = pos;
      // An Expires date holds one comma ("Wed, 09-Jun-2021"), so in an expires segment the first
      // comma is kept and a second ends it.
      boolean expires = header.regionMatches(true, skipBlanks(header, pos), "expires=", 0, 8);
      boolean commaSeen = false;
      while (end < len && header.charAt(end) != ';') {
        char c = header.charAt(end);
        // Separators inside quotes do not end the segment; the scan resumes after the closing
        // quote.
        if (c == '"') {
          int q = header.indexOf('"', end + 1);
          if (q < 0) throw new MalformedCookieHeaderException("unterminated quote: " + header);
          end = q;
        } else if (c == ',') {
          // Outside an expires date, a comma starts the next cookie of a Set-Cookie header.
          if (!expires || commaSeen) break;
          commaSeen = true;
        }
        end++;
      }
      String seg = header.substring(pos, end).trim();
      pos = end + 1;
      if (seg.length() == 0) continue;
      int eq = seg.indexOf('=');
      String name = (eq < 0 ? seg : seg.substring(0, eq)).trim();
      String value = eq < 0 ? null : unquote(seg.substring(eq + 1).trim());
      String attr = name.startsWith("$") ? name.substring(1) : name;
      // A name starting with $ is always an attribute, known or not; a plain name is one only if
      // isAttribute lists it.
      if (isAttribute(attr) || name.startsWith("$")) {
        if (attr.equalsIgnoreCase("version") && last == null) {
          version = parseInt(value, header);
          continue;
        }
        if (last == null) throw new MalformedCookieHeaderException("attribute before any cookie: " + header);
        setAttribute(last, attr, value, header);
      } else {
        if (value == null) throw new MalformedCookieHeaderException("cookie without value: " + seg);
        try {
          last = new Cookie(name, value);
        } catch (IllegalArgumentException e) {
          throw new MalformedCookieHeaderException("bad cookie name '" + name + "': " + header);
        }
        last.setVersion(version);
        cookies.addElement(last);
      }
    }
  }

  public Enumeration getCookies() {
    return cookies.elements();
  }

  private static boolean isAttribute(String n) {
    String[] a = {"path", "domain", "expires", "max-age", "secure", "version", "comment", "discard", "httponly",
      "port", "commenturl"};
    for (int i = 0; i < a.length; i++)
      if (a[i].equalsIgnoreCase(n)) return true;
    return false;
  }

  private static void setAttribute(Cookie c, String a, String v, String header) throws MalformedCookieHeaderException {
    if (a.equalsIgnoreCase("secure")) c.setSecure(true);
    else if (v == null) return; // discard, httponly and the like carry nothing for Cookie
    else if (a.equalsIgnoreCase("path")) c.setPath(v);
    else if (a.equalsIgnoreCase("domain")) c.setDomain(v);
    else if (a.equalsIgnoreCase("comment")) c.setComment(v);
    else if (a.equalsIgnoreCase("version")) c.setVersion(parseInt(v, header));
    else if (a.equalsIgnoreCase("max-age")) c.setMaxAge(parseInt(v, header));
    else if (a.equalsIgnoreCase("expires")) {
      for (int i = 0; i < DATES.length; i++) {
        // parse with a ParsePosition returns null on a mismatch instead of throwing, so the next
        // format is tried.
        Date d = new SimpleDateFormat(DATES[i], Locale.US).parse(v, new ParsePosition(0));
        if (d != null) {
          // The expiry becomes a max-age in whole seconds from now; a past date gives 0, and a far
          // future is capped at Integer.MAX_VALUE.
          long secs = (d.getTime() - System.currentTimeMillis()) / 1000;
          c.setMaxAge(secs <= 0 ? 0 : (int) Math.min(secs, Integer.MAX_VALUE));
          return;
        }
      }
      throw new MalformedCookieHeaderException("bad expiry date '" + v + "'");
    }
  }

  private static int parseInt(String v, String header) throws MalformedCookieHeaderException {
    try {
      return Integer.parseInt(v.trim());
    } catch (RuntimeException e) {
      throw new MalformedCookieHeaderException("bad number '" + v + "' in: " + header);
    }
  }

  private static String unquote(String v) {
    return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
  }

  private static int skipBlanks(String s, int i) {
    while (i < s.length() && s.charAt(i) == ' ') i++;
    return i;
  }
}
