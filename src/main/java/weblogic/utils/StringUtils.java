package weblogic.utils;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtils {
    /** Splits at the first c: {before, after}; {s, ""} when c is absent. */
    public static String[] split(String s, char c) {
        int i = s.indexOf(c);
        // Only the first c splits: split("a=b=c", '=') gives {"a", "b=c"}.
        return i < 0 ? new String[] {s, ""} : new String[] {s.substring(0, i), s.substring(i + 1)};
    }

    /** The tokens of s separated by white space. */
    public static String[] splitCompletely(String s) {
        return splitCompletely(s, " \t\n\r\f");
    }

    /** The tokens of s separated by any of the delimiter characters (empty tokens dropped). */
    public static String[] splitCompletely(String s, String delims) {
        return splitCompletely(s, delims, false);
    }

    /** As above; with returnDelims the delimiters come back as tokens of their own. */
    public static String[] splitCompletely(String s, String delims, boolean returnDelims) {
        StringTokenizer st = new StringTokenizer(s, delims, returnDelims);
        // countTokens runs before any token is read, so the array holds every token.
        String[] r = new String[st.countTokens()];
        for (int i = 0; i < r.length; i++) r[i] = st.nextToken();
        return r;
    }

    /** Splits at the first max-1 occurrences of delim; the last piece keeps the rest. */
    public static String[] splitPartially(String s, String delim, int max) {
        Vector v = new Vector();
        int from = 0;
        int i;
        // A max of 1 or less returns {s} unsplit. With "," and max 2, "a,b,c" gives {"a", "b,c"}.
        while (v.size() < max - 1 && (i = s.indexOf(delim, from)) >= 0) {
            v.addElement(s.substring(from, i));
            from = i + delim.length();
        }
        v.addElement(s.substring(from));
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    public static String join(String[] a, String sep) {
        // A null array joins to the empty string. Null elements appear as "null".
        if (a == null) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            if (i > 0) sb.append(sep);
            sb.append(a[i]);
        }
        return sb.toString();
    }

    /** Lower-cases ASCII letters only, so the result never depends on the default locale. */
    public static String toLowerCase(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] >= 'A' && c[i] <= 'Z') c[i] += 'a' - 'A';
        }
        return new String(c);
    }

    /** "1,234,567.5" -> "1234567.5" */
    public static String takeCommasFromNumStr(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            // Every comma is dropped wherever it stands, not only between digit groups.
            if (s.charAt(i) != ',') sb.append(s.charAt(i));
        }
        return sb.toString();
    }
}
