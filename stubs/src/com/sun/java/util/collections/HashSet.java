// Stands in for com.sun.java.util.collections.HashSet of the old JDK 1.1 collections library (not served any more):
// a java.util.HashSet whose iterator is this library's Iterator.
package com.sun.java.util.collections;

public class HashSet extends java.util.HashSet implements Set {
    public HashSet() {
    }

    public HashSet(java.util.Collection c) {
        super(c);
    }

    public Iterator iterator() {
        return Views.iterator(super.iterator());
    }
}
