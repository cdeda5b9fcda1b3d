// Stands in for com.sun.java.util.collections.Arrays of the old JDK 1.1 collections library (not served any more):
// hands on to java.util.Arrays.
package com.sun.java.util.collections;

public class Arrays {
    private Arrays() {
    }

    public static List asList(Object[] a) {
        return Views.list(java.util.Arrays.asList(a));
    }
}
