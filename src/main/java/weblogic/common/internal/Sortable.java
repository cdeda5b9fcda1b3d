package weblogic.common.internal;

/** An object QuickSort can order: negative, zero or positive as this comes before, with or after obj. */
public interface Sortable {
    /**
     * QuickSort's scans stop at the pivot, so an object must compare as 0 with itself.
     */
    int compareTo(Sortable obj);
}
