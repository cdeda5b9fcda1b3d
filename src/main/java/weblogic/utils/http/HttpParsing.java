package weblogic.utils.http;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

import weblogic.utils.Hex;
import weblogic.utils.StringUtils;
import weblogic.utils.UnsyncStringBuffer;
import weblogic.utils.encoders.BASE64Decoder;
import weblogic.utils.encoders.CharacterDecoder;

/**
 * Convenience methods for parsing HTTP headers.
 *
 */
public final class HttpParsing {
        /**
         * Only static helpers; no instances.
         */
        private HttpParsing() {}

    /**
     * Return username and password for Basic Auth header.
     * Returns null if header does not parse correctly.
     * @return result[0] is username, result[1] is password.
     */
    public static String[] getAuthInfo(String authHeader) {

	if (authHeader == null)
	    return null;

	// username and password are base 64 encoded
	String[] result = StringUtils.split(authHeader, ' ');
	// The scheme must be exactly "Basic" (case-sensitive) and followed by a token; any tokens
	// after the second are ignored.
	if (!(result.length >= 2 && "Basic".equals(result[0]) && result[1] != null))
	    return null;
	byte b[] = null;

	try {
	    BASE64Decoder decoder = new BASE64Decoder();
	    b = decoder.decodeBuffer(result[1]);
	} catch (IOException e) {
            // a corrupt Basic auth header is treated as missing
            return null;
	}

	int i = 0;

	// The split is at the first colon, so a password may contain colons but a username cannot.
	while ((i < b.length) && (b[i] != ':'))
	    i++;

	// A missing colon or a colon as the last byte gives null. For example, "user:" has length 5
	// and i=4 >= 4, so an empty password is rejected.
	if (i >= b.length-1)
	    return null;

	result = new String[2];
	// The String(byte[], hibyte, offset, count) form with hibyte 0 widens each byte to a char
	// 0-255, one char per byte.
	result[0] = new String(b, 0, 0, i);
	i++;
	// This skips the colon and takes the rest as the password. For "ab:cd", i becomes 3 and the
	// count is 2, giving "cd".
	result[1] = new String(b, 0, i, b.length-i);
	return result;
    }

    // the following 3 methods parse parameters out of a url query string
    // e.g. param1=value1&params2=value2

    /**
     * Parses the parameters out of a url query string.
     * (e.g. param1=value1&params2=value2)
     * A value that contains multiple values - eg param1=foo&param1=bar - will
     * only have the last value, 'bar', stored.  If all of the values need to
     * be captured, use prependQueryString().
     * @param queryString the query string to be parsed.
     * @see parseQueryString(java.lang.String,Map)
     */
    public static Map parseQueryString(String queryString) {
	HashMap map = new HashMap();
	parseQueryString(queryString, (Map)map);
	return (Map)map;
    }

    /**
     * Parses the parameters out of a url query string
     * and stores them in the given map.
     * If the map is a QueryParams instance, a value that contains multiple
     * values - eg param1=foo&param1=bar - will have both values, 'foo' and
     * 'bar' stored separately in the QueryParams object.
     * @param queryString the query string to be parsed.
     * @param map the map used to store the parameters.
     * @see QueryParams
     */
    public static void parseQueryString(String queryString, Map map) {
	parseQueryString(queryString, map, null);
    }

    /**
     * Parses the parameters out of a url query string
     * and stores them in the given map.
     * If the map is a QueryParams instance, a value that contains multiple
     * values - eg param1=foo&param1=bar - will have both values, 'foo' and
     * 'bar' stored separately in the QueryParams object.
     * @param queryString the query string to be parsed.
     * @param map the map used to store the parameters.
     * @param charset the character set used to decode the parameters.
     * @see QueryParams
     */
    public static void parseQueryString(String queryString, Map map, String charset) {
	// '+' becomes a space before the split; unescape repeats this, which has no further effect.
	StringTokenizer st = new StringTokenizer(queryString.replace('+',' '), "&");
	while (st.hasMoreTokens()) {
	    String token = st.nextToken();
	    String[] keyvalue = StringUtils.split(token, '=');
	    // With a plain map, a later duplicate key overwrites the earlier one; QueryParams.put
	    // appends it to the key's list instead.
	    map.put(unescape(keyvalue[0], charset), unescape(keyvalue[1], charset));
	}
    }


    /**
     * Parses the parameters out of a url query string
     * and stores them in a QueryParams instance.
     * This method can be used in sequence with
     * parseQueryString(java.lang.String,Map) to parse
     * mulitiple query strings into a QueryParams instance.
     * When used with parseQueryString(java.lang.String,Map),
     * This method maintains the same significance on the order of parameter
     * values as physically appears in the query string.
     * For example, calling parseQueryString() on a QueryParams instance
     * followed by prependQueryString on another query string containing
     * a value 'bar' for the same parameter name produces a parameter with the
     * first value of 'bar' followed by the original value of 'foo'. Example
     * 'param1=bar&param1=foo'
     * @param queryString the query string to be parsed.
     * @param qp the QueryPrams instance used to store the parameters.
     * @see parseQueryString()
     * @see QueryParams
     */
    public static void prependQueryString(String queryString, QueryParams qp) {
	prependQueryString(queryString, qp, null);
    }

    /**
     * Parses the parameters out of a url query string
     * and stores them in a QueryParams instance.
     * This method can be used in sequence with
     * parseQueryString(java.lang.String,Map) to parse
     * mulitiple query strings into a QueryParams instance.
     * When used with parseQueryString(java.lang.String,Map),
     * This method maintains the same significance on the order of parameter
     * values as physically appears in the query string.
     * For example, calling parseQueryString() on a QueryParams instance
     * followed by prependQueryString on another query string containing
     * a value 'bar' for the same parameter name produces a parameter with the
     * first value of 'bar' followed by the original value of 'foo'. Example
     * 'param1=bar&param1=foo'
     * @param queryString the query string to be parsed.
     * @param qp the QueryPrams instance used to store the parameters.
     * @param charset the character set used to decode the parameters.
     * @see parseQueryString()
     * @see QueryParams
     */
    public static void prependQueryString(String queryString, QueryParams qp, String charset) {
	StringTokenizer st = new StringTokenizer(queryString.replace('+',' '), "&");
	while (st.hasMoreTokens()) {
	    String token = st.nextToken();
	    String[] keyvalue = StringUtils.split(token, '=');
	    // Tokens are processed left to right and each is prepended, so "a=1&a=2" ends as [2, 1,
	    // ...older values].
	    qp.prepend(unescape(keyvalue[0], charset), unescape(keyvalue[1], charset));
	}
    }

    /**
     * Build a query string out of a map of parameters.
     * @param qp the map holding the parameters.
     * @see parseQueryString()
     * @see parseQueryString(java.lang.String,Map)
     */
    public static String buildQueryString(Map qp) {
	StringBuffer tmp = new StringBuffer();
	for (Iterator iter = qp.entrySet().iterator(); iter.hasNext();) {
	    Map.Entry entry = (Map.Entry) iter.next();
	    String key = (String)entry.getKey();
	    String value = (String)entry.getValue();
	    tmp.append(HttpParsing.escape(key) + "=" + HttpParsing.escape(value));
	    if (iter.hasNext()) {
		tmp.append("&");
	    }
	}
	return(tmp.toString().replace(' ','+'));
    }

    /**
     * Build a URI[+Query String] out of a String URI, and a
     * a 2-D array of Strings[nvpairs][name,value].
     */
    public static String makeURI(String original_uri, String[][] nvpairs)
    {
	return makeURI(original_uri, nvpairs, null);
    }

    /**
     * Build a URI[+Query String] out of a String URI, and a
     * a 2-D array of Strings[nvpairs][name,value].
     */
    public static String makeURI(String original_uri, String[][] nvpairs, String charset)
    {
	UnsyncStringBuffer arg_buf = new UnsyncStringBuffer(original_uri);
	// A '?' is added only when the URI has none yet.
	if (original_uri.indexOf('?') < 0)
	    arg_buf.append('?'); //starting query_string

	int npvlen = nvpairs.length;
	//append the new query_string
	for (int i=0; i<npvlen; i++)
	{
	    arg_buf.append(HttpParsing.escape(nvpairs[i][0], charset)).append('=')
		.append(HttpParsing.escape(nvpairs[i][1], charset));
	    if (i < (npvlen - 1))
		arg_buf.append('&');
	}
	return arg_buf.toString();
    }

    /**
     * Escapes a string according to the URI specification.
     * If a charset is given, the string is first encoded in that charset.
     */

    public static String escape(String s, String charset) {
	if (charset != null) {
	    try {
		return escape(new String(s.getBytes(charset), "8859_1"));
	    } catch (java.io.UnsupportedEncodingException e) {
		return escape(s);
	    }
	}
	return escape(s);
    }

    /**
     * Escapes a string according to the URI specification.
     */
    public static String escape(String s) {
        int len = s.length();
        byte[] src = new byte[len];
        // The deprecated getBytes keeps the low 8 bits of each char, so src[i] lines up with
        // s.charAt(i); chars above 255 are tested on those low bits only.
        s.getBytes(0, len, src, 0);
        StringBuffer dest = new StringBuffer(src.length + 16);

        for (int i=0; i<src.length; i++) {
            byte b = src[i];
            if (isUnsafe(b & 0xff))
                dest.append(new StringBuffer("%").append(Hex.asHex(b)).toString());
            else
                dest.append(s.charAt(i));
        }

        //URL-encoded forms encode a space as '+' characters
        return dest.toString().replace(' ','+');
    }

    /**
     * unescapes a string according to the URI specification.
     */
    public static String unescape(String s) {
	return unescape(s, null);
    }

    /**
     * unescapes a string according to the URI specification,
     * decoding the bytes with the given encoding if one is given.
     */

    public static String unescape(String s_encoded, String encodingName) {

	// URL-encoded forms encode a space as + characters
	s_encoded = s_encoded.replace('+', ' ');

	// With no '%' there is nothing to decode, so the space-converted string is returned directly.
	if (s_encoded.indexOf("%") < 0) return s_encoded;
	if (encodingName != null) {
	    String s_decoded = s_encoded;
	    try {
		s_decoded = decode(s_encoded);
		// decode yields one char per byte value (0-255), so re-encoding as 8859_1 recovers the raw
		// bytes, which are then read in the requested charset. For example, "%C3%A9" with UTF-8
		// gives one character.
		s_decoded = new String(s_decoded.getBytes("8859_1"), encodingName);
	     }
	     catch(Exception exc) { /* ignore exception */ /* s_decoded is the default */
	     }
	     return s_decoded;
	}
	int slen = s_encoded.length();
	int j = 0;
	byte[] dst = new byte[slen];
	s_encoded.getBytes(0, slen, dst, 0);
	//cycle through all the characters of src and
	//decode the % sequences
	int i = 0;
	while (i < slen) {
	    byte b = dst[i];
	    // A '%' not followed by two hex digits, including one within the last two positions, is
	    // copied literally.
	    if (b == '%' && i + 2 < slen && Hex.isHexChar(dst[i+1]) && Hex.isHexChar(dst[i+2])) {
		byte b1 = dst[i+1];
		byte b2 = dst[i+2];
		// For example, "%41" gives (4 << 4) + 1 = 0x41.
		byte bd = (byte) ((Hex.hexValueOf(b1) << 4) + Hex.hexValueOf(b2));
		i += 2;
		// j never exceeds i, so writing the decoded bytes back into dst never overwrites unread
		// input.
		dst[j] = bd;
	     }
	     else
	     {
		dst[j] = dst[i];
	     }
	     i++;
	     j++;
	}
	// This constructor decodes with the platform default charset.
	return new String(dst, 0, j);
    }

    //
    // Utility methods for escaping/percent-decoding Strings
    //

    //Unsafe characters are defined as:
    //<,>,",#,{,},|,\,^,~,[,],`,&,?,%,=,;,+
    //and anything in 0-31 and 127-255
    //The following list contains them as characters or values
    public static final boolean isUnsafe(int c) {
	// Control bytes and every value from 127 to 255 are always escaped.
	if ((c >= 0 && c <= 31) || (c >= 127 && c <= 255))
	    return true;

	switch (c) {
	    case 60:            // '<'
	    case 62:            // '>'
	    case 34:            // '\"'
	    case 35:            // '#'
	    case 123:           // '{'
	    case 125:           // '}'
	    case 124:           // '|'
	    case 92:            // '\\'
	    case 94:            // '^'
	    case 126:           // '~'
	    case 91:            // '['
	    case 93:            // ']'
	    case 96:            // '`'
	    case 38:            //&
	    case 63:            //?
	    case 37:            //%
	    case 61:            //=
	    case 59:            //;
	    case 43:            //+
		return true;
	    default:
		return false;
	}
    }

    /**
     * Get current date formatted as an HTTP date string.
     */
    public static String currentDateString () {
	return httpDateString (new java.util.Date ().getTime ());
    }

    /**
     * Format time as an HTTP date string.
     */
    public static String httpDateString (long lCurrentDate) {
	return httpDateString (new Date (lCurrentDate), lCurrentDate);
    }

    /**
     * Format time as an HTTP date string using a new GregorianCalendar.
     */
    public static String httpDateString(Date date, long lCurrentDate) {
	return httpDateString(new GregorianCalendar(), date, lCurrentDate);
    }

    /**
     * Format time as an HTTP date string.
     *
     * This method resets the calendar TimeZone to GMT, then converts the lCurrentDate
     * time to an HttpDate string.
     */
    public static String httpDateString(Calendar calendar, Date date, long lCurrentDate) {
	// HTTP dates are always GMT.
	date.setTime (lCurrentDate);
	// This changes the caller's calendar; it stays set to GMT after the call.
	calendar.setTimeZone(gmt);
	calendar.setTime(date);
	UnsyncStringBuffer result = new UnsyncStringBuffer ();
	// eg, "Sun, 06 Nov 1994 08:49:37 GMT"
	result.append(wkdays[calendar.get(Calendar.DAY_OF_WEEK)-1]).append(", ").
	append(twoDigit(calendar.get(Calendar.DATE))).append(' ').
	append(months[calendar.get(Calendar.MONTH)]).append(' ').
	append(calendar.get(Calendar.YEAR)).append(' ').
	// zero-pad hours, minutes, and seconds.
    	    append(twoDigit(calendar.get(Calendar.HOUR_OF_DAY))).append(':').
    	    append(twoDigit(calendar.get(Calendar.MINUTE))).append(':').
    	    append(twoDigit(calendar.get(Calendar.SECOND))).append(' ').
	    append("GMT");
	return result.toString();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday), hence the -1 above; MONTH is already zero-based.
     */
    private final static String[] wkdays = { "Sun", "Mon", "Tue", "Wed",
        "Thu", "Fri", "Sat" };
    private final static String[] months = {  "Jan", "Feb", "Mar", "Apr", "May", "Jun",
	"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    private static String twoDigit(int d) {
	// For example, 6 becomes "06" and 12 stays "12".
	return (d < 10) ? ("0" + d) : Integer.toString(d);
    }

    /**
     * Shared by all calls; it is only read after initialisation.
     */
    private static TimeZone gmt = TimeZone.getTimeZone("GMT");


    /**
     * decode picks up a String in application/x-www-form-urlencoded
     * format and translates it back to a regular String.
     *
     * If the String has characters that are not escaped it translates
     * each of them individually so they don't do anything nasty
     * by being re-interpreted.
     *
     * @param s The String which is to be decoded.
     *
     * @return the decoded String.
     *
     * @exception Exception If invalid characters are subsitituted by
     * escape sequences and the new escape sequences break things.
     *
     */
    public static String decode (String s)
	                throws Exception
    {
	StringBuffer decoded = new StringBuffer();
	final int N = s.length();
	for (int i = 0; i < N; ++i)
	    {
	    final char c = s.charAt(i);
	    switch (c)
		{
	    case '+':
		decoded.append(' ');
		break;

	    case '%' :
		try
		    {
		    // Exactly the two chars after '%' are read as hex; non-hex input becomes
		    // IllegalArgumentException.
		    decoded.append( (char)Integer.parseInt(s.substring(i+1,i+3),16) );
		    i += 2;
		    }
		    catch (NumberFormatException nfe)
		    {
		    throw new IllegalArgumentException();
		    }
		break;

	    default  :
		decoded.append (c);
		break;
		}
	    }
        // Because every char here is at most 255, the 8859_1 round trip leaves the string
        // unchanged.
        byte dv[] = decoded.toString().getBytes("8859_1");
	return new String(dv, "8859_1");
    }

}
