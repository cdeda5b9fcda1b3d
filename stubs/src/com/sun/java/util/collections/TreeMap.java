// Stands in for com.sun.java.util.collections.TreeMap of the old JDK 1.1 collections library (not served any more):
// a java.util.TreeMap whose views are this library's types.
package com.sun.java.util.collections;

public class TreeMap extends java.util.TreeMap implements Map {
    public TreeMap() {
    }

    public TreeMap(Comparator c) {
        super(c);
    }

    public Set keySet() {
        return Views.set(super.keySet());
    }

    public Collection values() {
        return Views.collection(super.values());
    }

    public Set entrySet() {
        return Views.set(super.entrySet());
    }
}
