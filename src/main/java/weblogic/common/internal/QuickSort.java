package weblogic.common.internal;

/** In-place ascending quicksort of strings (by String.compareTo) or Sortables. */
public final class QuickSort {
    private QuickSort() {
    }

    public static void sort(String[] a) {
        // null is ignored; length 0 or 1 gives hi <= lo and returns at once.
        if (a != null) sort(a, 0, a.length - 1);
    }

    public static void sort(Sortable[] a) {
        if (a != null) sort(a, 0, a.length - 1);
    }

    private static int compare(Object x, Object y) {
        // A mix of Strings and Sortables throws ClassCastException; a null element throws
        // NullPointerException.
        return x instanceof Sortable ? ((Sortable) x).compareTo((Sortable) y) : ((String) x).compareTo((String) y);
    }

    private static void sort(Object[] a, int lo, int hi) {
        while (lo < hi) {
            // >>> keeps the midpoint right even when lo + hi overflows int.
            Object pivot = a[(lo + hi) >>> 1];
            int i = lo, j = hi;
            while (i <= j) {
                while (compare(a[i], pivot) < 0) i++;
                while (compare(a[j], pivot) > 0) j--;
                if (i <= j) {
                    Object t = a[i];
                    a[i++] = a[j];
                    a[j--] = t;
                }
            }
            // recurse into the smaller part, loop on the larger
            if (j - lo < hi - i) {
                // Recursing only into the smaller part keeps the stack depth near log2 of the
                // length.
                sort(a, lo, j);
                lo = i;
            } else {
                sort(a, i, hi);
                hi = j;
            }
        }
    }
}
