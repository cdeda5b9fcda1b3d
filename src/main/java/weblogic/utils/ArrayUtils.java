package weblogic.utils;

public class ArrayUtils {
    /** "[a, b, c]"; "null" for a null array. */
    public static String toString(Object[] a) {
        if (a == null) return "null";
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < a.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(a[i]);
        }
        return sb.append(']').toString();
    }
}
