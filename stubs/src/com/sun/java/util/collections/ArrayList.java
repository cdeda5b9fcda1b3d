// Stands in for com.sun.java.util.collections.ArrayList of the old JDK 1.1 collections library (not served any more):
// a java.util.ArrayList whose iterator is this library's Iterator.
package com.sun.java.util.collections;

public class ArrayList extends java.util.ArrayList implements List {
    public ArrayList() {
    }

    public ArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayList(java.util.Collection c) {
        super(c);
    }

    public Iterator iterator() {
        return Views.iterator(super.iterator());
    }
}
