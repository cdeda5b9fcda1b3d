// Stands in for com.sun.java.util.collections.Collections of the old JDK 1.1 collections library (not served any more):
// hands on to java.util.Collections.
package com.sun.java.util.collections;

public class Collections {
    public static final List EMPTY_LIST = Views.list(java.util.Collections.EMPTY_LIST);
    public static final Set EMPTY_SET = Views.set(java.util.Collections.EMPTY_SET);

    private Collections() {
    }

    public static Map synchronizedMap(java.util.Map m) {
        return Views.map(java.util.Collections.synchronizedMap(m));
    }

    public static Map unmodifiableMap(java.util.Map m) {
        return Views.map(java.util.Collections.unmodifiableMap(m));
    }

    /** Each call locks the returned set; a caller iterating it locks the set itself, as with java.util's. */
    public static SortedSet synchronizedSortedSet(java.util.SortedSet s) {
        return new Views.SyncSortedSet(s);
    }
}
