package weblogic.servlet.internal;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ProtocolException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import weblogic.utils.http.HttpParsing;
import weblogic.utils.http.QueryParams;

/**
 * The connection-level part of a request: the request line, the headers as the socket hands them
 * in (setField), cookies, query and form parameters, attributes and the body stream. The server
 * part (context, servlet paths, sessions, security) is ServletRequestImpl.
 */
public class HttpRequestBase {
  /** The method; the form-login replay sets it directly. */
  public String method;
  /**
   * Stays HTTP/0.9 when the request line has only two tokens.
   */
  protected String protocol = "HTTP/0.9";
  protected String requestURI;       // as sent, without the query string
  protected String unescapedURI;
  protected String queryString;
  protected List headerNames = new ArrayList();
  protected List headerValues = new ArrayList();
  protected Hashtable attributes = new Hashtable();
  protected QueryParams params;
  protected boolean parsePost = true;
  protected ServletInputStream in;
  protected String remoteAddr;
  protected String remoteHost;
  protected String scheme = "http";
  protected int localPort = 80;
  protected String characterEncoding;
  private Cookie[] cookies;
  private String postBody;
  private final long invokeTime = System.currentTimeMillis();

  /** Parses "METHOD URI [PROTOCOL]" (no protocol is HTTP/0.9). */
  public void parseRequestLine(String line) throws ProtocolException {
    // null is read as an empty line, so it fails the token count.
    StringTokenizer st = new StringTokenizer(line == null ? "" : line, " \t");
    int n = st.countTokens();
    if (n < 2 || n > 3) throw new ProtocolException("bad request line: " + line);
    method = st.nextToken();
    String uri = st.nextToken();
    if (n == 3) protocol = st.nextToken();
    if (!protocol.startsWith("HTTP/")) throw new ProtocolException("bad protocol: " + protocol);
    int q = uri.indexOf('?');
    if (q >= 0) {
      queryString = uri.substring(q + 1);
      uri = uri.substring(0, q);
    }
    // an absolute URI (through a proxy) keeps only its path
    if (uri.startsWith("http://") || uri.startsWith("https://")) {
      int s = uri.indexOf('/', uri.indexOf("//") + 2);
      uri = s < 0 ? "/" : uri.substring(s);
    }
    requestURI = uri;
    // path parameters stay in the request URI but not in the one matched: each is dropped up to the
    // next "/", but ";WebLogicSession=ID" (whose ID holds "/") runs to the next ";" or the end
    for (int semi; (semi = uri.indexOf(';')) >= 0; ) {
      int end = uri.startsWith(";" + weblogic.servlet.internal.session.SessionContext.cookieNameProp.getValue() + "=", semi)
        ? uri.indexOf(';', semi + 1) : uri.indexOf('/', semi);
      // With WebLogicSession as the cookie name, "/a;v=1/b;WebLogicSession=x/y" becomes "/a/b"
      // (the name match is case-sensitive).
      uri = uri.substring(0, semi) + (end < 0 ? "" : uri.substring(end));
    }
    unescapedURI = HttpParsing.unescape(uri);
  }

  /** A forward's target: the URI (escaped as sent) and its query string, which is added in front. */
  public void setURI(String uri, String query) {
    requestURI = uri;
    unescapedURI = HttpParsing.unescape(uri);
    if (query != null) {
      // The forward's parameters come first: query "b=2" onto sent "a=1" gives "b=2&a=1"; parsed
      // params are dropped for a rebuild, replaced ones stay.
      queryString = queryString == null ? query : query + "&" + queryString;
      if (!(params instanceof Replaced)) params = null;
    }
  }

  /** Adds a header as read from the connection. */
  public void setField(String name, String value) {
    // Repeats are kept in arrival order; getHeader returns the first, getHeaders all of them.
    headerNames.add(name.trim());
    headerValues.add(value.trim());
    // Another Cookie header drops the cached cookies, so getCookies parses them again.
    if (name.trim().equalsIgnoreCase("Cookie")) cookies = null;
  }

  public List getHeaderNamesArrayList() { return headerNames; }
  public List getHeaderValuesArrayList() { return headerValues; }

  /** Replaces the headers (the form-login replay then adds them again with setField). */
  public void setHeaderNamesArrayList(List l) { headerNames = new ArrayList(); }
  public void setHeaderValuesArrayList(List l) { headerValues = new ArrayList(); }

  public String getHeader(String name) {
    for (int i = 0; i < headerNames.size(); i++)
      if (((String) headerNames.get(i)).equalsIgnoreCase(name)) return (String) headerValues.get(i);
    return null;
  }

  public Enumeration getHeaders(String name) {
    Vector v = new Vector();
    for (int i = 0; i < headerNames.size(); i++)
      if (((String) headerNames.get(i)).equalsIgnoreCase(name)) v.addElement(headerValues.get(i));
    return v.elements();
  }

  public Enumeration getHeaderNames() {
    Vector v = new Vector();
    for (Iterator i = headerNames.iterator(); i.hasNext();) {
      Object o = i.next();
      if (!v.contains(o)) v.addElement(o);
    }
    return v.elements();
  }

  public int getIntHeader(String name) {
    String s = getHeader(name);
    // A missing header gives -1; a non-numeric value throws NumberFormatException.
    return s == null ? -1 : Integer.parseInt(s.trim());
  }

  private static final String[] DATE_FORMATS = {
    "EEE, dd MMM yyyy HH:mm:ss zzz", "EEEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};

  public long getDateHeader(String name) {
    String s = getHeader(name);
    if (s == null) return -1;
    for (int i = 0; i < DATE_FORMATS.length; i++) {
      SimpleDateFormat f = new SimpleDateFormat(DATE_FORMATS[i], Locale.US);
      f.setTimeZone(TimeZone.getTimeZone("GMT"));
      try {
        Date d = f.parse(s.trim());
        return d.getTime();
      } catch (java.text.ParseException e) {
      }
    }
    // FileServlet catches this and treats If-Modified-Since as absent.
    throw new IllegalArgumentException("not a date: " + s);
  }

  public Cookie[] getCookies() {
    // Parsed once and cached until setField adds another Cookie header.
    if (cookies == null) {
      Vector v = new Vector();
      for (Enumeration h = getHeaders("Cookie"); h.hasMoreElements();) {
        try {
          for (Enumeration e = new CookieParser((String) h.nextElement()).getCookies(); e.hasMoreElements();)
            v.addElement(e.nextElement());
        } catch (MalformedCookieHeaderException e) {
          // a malformed header brings no cookies
        }
      }
      cookies = new Cookie[v.size()];
      v.copyInto(cookies);
    }
    // No cookies gives null, not an empty array.
    return cookies.length == 0 ? null : cookies;
  }

  public String getMethod() { return method; }
  public String getProtocol() { return protocol; }
  public String getRequestURI() { return requestURI; }
  /** The request URI with its %XX escapes decoded. */
  public String getUnescapedRequestURI() { return unescapedURI; }
  public String getQueryString() { return queryString; }
  public long getInvokeTime() { return invokeTime; }
  public String getScheme() { return scheme; }
  public boolean isSecure() { return "https".equals(scheme); }
  public String getRemoteAddr() { return remoteAddr; }
  public String getRemoteHost() { return remoteHost != null ? remoteHost : remoteAddr; }

  /** The connection's ends: client address and host, scheme and local port. */
  public void setConnection(String addr, String host, String scheme, int localPort) {
    this.remoteAddr = addr;
    this.remoteHost = host;
    this.scheme = scheme;
    this.localPort = localPort;
  }

  public String getServerName() {
    String h = getHeader("Host");
    if (h == null) return "localhost";
    int c = h.lastIndexOf(':');
    // A colon inside IPv6 brackets is no port: "[::1]:8080" gives "[::1]", "[::1]" stays whole,
    // and "h:80" gives "h".
    return c > h.lastIndexOf(']') ? h.substring(0, c) : h;
  }

  public int getServerPort() {
    String h = getHeader("Host");
    int c = h == null ? -1 : h.lastIndexOf(':');
    if (c >= 0 && c > h.lastIndexOf(']')) {
      try { return Integer.parseInt(h.substring(c + 1).trim()); } catch (NumberFormatException e) { }
    }
    // A Host without a port, or with a non-numeric one, gives the connection's local port.
    return localPort;
  }

  /** HTTP/1.1 keeps the connection unless "Connection: close"; 1.0 only with keep-alive. */
  public boolean isKeepAlive() {
    String c = getHeader("Connection");
    // Only the exact string "HTTP/1.1" keeps the connection by default; HTTP/1.0 and 0.9 need the
    // header.
    if ("HTTP/1.1".equals(protocol)) return c == null || !c.equalsIgnoreCase("close");
    return c != null && c.equalsIgnoreCase("keep-alive");
  }

  public int getContentLength() {
    String s = getHeader("Content-Length");
    try { return s == null ? -1 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return -1; }
  }

  public String getContentType() { return getHeader("Content-Type"); }

  public String getCharacterEncoding() {
    // A non-null characterEncoding wins over the Content-Type charset.
    if (characterEncoding != null) return characterEncoding;
    String ct = getContentType();
    int i = ct == null ? -1 : ct.toLowerCase().indexOf("charset=");
    if (i < 0) return null;
    // "charset=" is 8 characters; the value ends at the next ';' and loses its quotes: "text/html;
    // charset="UTF-8"; x=1" gives UTF-8.
    String cs = ct.substring(i + 8).trim();
    int semi = cs.indexOf(';');
    if (semi >= 0) cs = cs.substring(0, semi);
    if (cs.startsWith("\"") && cs.endsWith("\"") && cs.length() > 1) cs = cs.substring(1, cs.length() - 1);
    return cs;
  }

  public void setInputStream(ServletInputStream in) {
    this.in = in;
    // A new body drops the cached POST text and parsed parameters, but not ones set through
    // setQueryParams.
    postBody = null;
    if (params != null && !(params instanceof Replaced)) params = null;
  }

  public ServletInputStream getInputStream() throws IOException {
    if (in == null) in = new ServletInputStreamImpl(new java.io.ByteArrayInputStream(new byte[0]));
    return in;
  }

  public BufferedReader getReader() throws IOException {
    String cs = getCharacterEncoding();
    return new BufferedReader(new InputStreamReader(getInputStream(), cs == null ? "ISO-8859-1" : cs));
  }

  /** false: never read a POST body for parameters (a proxy passes the body on). */
  public void setParsePost(boolean b) { parsePost = b; }

  private static class Replaced extends QueryParams { }

  /** Parameters set from outside (a replayed form login) replace the parsed ones. */
  public void setQueryParams(QueryParams qp) {
    params = new Replaced();
    if (qp != null) params.putAll(qp);
  }

  /** The query string's parameters, then a form POST's (read from the body once). */
  protected QueryParams getParams() {
    // Built once and cached; setURI and setInputStream clear it to force a rebuild.
    if (params != null) return params;
    QueryParams qp = new QueryParams();
    String cs = getCharacterEncoding();
    if (queryString != null && queryString.length() > 0) HttpParsing.parseQueryString(queryString, qp, cs);
    String ct = getContentType();
    // Only url-encoded POST bodies feed parameters; the body text is kept, so a rebuild does not
    // read the stream again.
    if (parsePost && "POST".equals(method) && ct != null
        && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
      try {
        String body = postBody != null ? postBody : (postBody = readBody(cs));
        if (body.length() > 0) HttpParsing.parseQueryString(body, qp, cs);
      } catch (IOException e) {
        // getParameter declares no IOException, so a read failure surfaces unchecked.
        throw new IllegalStateException("cannot read POST data: " + e);
      }
    }
    return params = qp;
  }

  private String readBody(String cs) throws IOException {
    InputStream is = getInputStream();
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    int len = getContentLength();
    byte[] b = new byte[4096];
    int n;
    // len counts bytes still due by Content-Length; -1 (absent or not a number) reads to end of
    // stream, and 0 reads nothing.
    while (len != 0 && (n = is.read(b, 0, len < 0 ? b.length : Math.min(len, b.length))) > 0) {
      bo.write(b, 0, n);
      if (len > 0) len -= n;
    }
    return bo.toString(cs == null ? "ISO-8859-1" : cs).trim();
  }

  public String getParameter(String name) { return getParams().getValue(name); }
  public String[] getParameterValues(String name) { return getParams().getValues(name); }

  public Enumeration getParameterNames() {
    Vector v = new Vector();
    for (Iterator i = getParams().keySet().iterator(); i.hasNext();) v.addElement(i.next());
    return v.elements();
  }

  public Object getAttribute(String name) { return attributes.get(name); }
  public Enumeration getAttributeNames() { return attributes.keys(); }
  public void removeAttribute(String name) { attributes.remove(name); }

  public void setAttribute(String name, Object o) {
    // Setting null removes the attribute, since Hashtable takes no null values.
    if (o == null) attributes.remove(name);
    else attributes.put(name, o);
  }

  /** From Accept-Language, by quality (the server's default when absent). */
  public Enumeration getLocales() {
    Vector v = new Vector();
    Vector q = new Vector();
    String h = getHeader("Accept-Language");
    if (h != null) {
      StringTokenizer st = new StringTokenizer(h, ",");
      while (st.hasMoreTokens()) {
        String t = st.nextToken().trim();
        float f = 1;
        int semi = t.indexOf(';');
        if (semi >= 0) {
          String p = t.substring(semi + 1).trim();
          if (p.startsWith("q=")) try { f = Float.parseFloat(p.substring(2)); } catch (NumberFormatException e) { }
          t = t.substring(0, semi).trim();
        }
        // Empty tags, "*" and q=0 are left out; a q that is not a number leaves quality 1.
        if (t.length() == 0 || t.equals("*") || f <= 0) continue;
        int dash = t.indexOf('-');
        // "en-US" becomes Locale("en", "US"); everything after the first dash is the country.
        Locale l = dash < 0 ? new Locale(t, "") : new Locale(t.substring(0, dash), t.substring(dash + 1));
        int i = 0;
        while (i < q.size() && ((Float) q.elementAt(i)).floatValue() >= f) i++;
        v.insertElementAt(l, i);
        q.insertElementAt(new Float(f), i);
      }
    }
    if (v.isEmpty()) v.addElement(Locale.getDefault());
    return v.elements();
  }

  public Locale getLocale() { return (Locale) getLocales().nextElement(); }
}
