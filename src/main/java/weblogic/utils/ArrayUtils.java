package weblogic.utils;

/**
 * Array helpers; toString delegates to java.util.Arrays.
 */
public class ArrayUtils {
    /** "[a, b, c]"; "null" for a null array. */
    public static String toString(Object[] a) {
        return java.util.Arrays.toString(a);
    }
}
