package weblogic.utils;

import java.util.Dictionary;
import java.util.StringTokenizer;

public class TypeConversionUtils {
    /** Puts the "key=value" entries of a comma-separated string into d. */
    public static void stringToDictionary(String s, Dictionary d) {
        stringToDictionary(s, d, ",");
    }

    /**
     * Puts the "key=value" entries of s, separated by any of the delims characters, into d. Each
     * entry splits at its first '=', so a value may hold '=' itself (props=user=a;password=b);
     * keys and values are trimmed, and an entry without '=' gets the empty value.
     */
    public static void stringToDictionary(String s, Dictionary d, String delims) {
        StringTokenizer st = new StringTokenizer(s, delims);
        // Empty entries between delimiters are never seen, and a repeated key keeps its last
        // value.
        while (st.hasMoreTokens()) {
            String[] kv = StringUtils.split(st.nextToken(), '=');
            String key = kv[0].trim();
            // "=x" or a blank entry has an empty key and is skipped. "a" alone stores the empty
            // string, since split gives {"a", ""}.
            if (key.length() > 0) d.put(key, kv[1] == null ? "" : kv[1].trim());
        }
    }
}
