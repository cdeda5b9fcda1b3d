// Stands in for com.sun.java.util.collections.TreeSet of the old JDK 1.1 collections library (not served any more):
// a java.util.TreeSet whose iterator is this library's Iterator.
package com.sun.java.util.collections;

public class TreeSet extends java.util.TreeSet implements SortedSet {
    public TreeSet() {
    }

    public TreeSet(Comparator c) {
        super(c);
    }

    public Iterator iterator() {
        return Views.iterator(super.iterator());
    }
}
