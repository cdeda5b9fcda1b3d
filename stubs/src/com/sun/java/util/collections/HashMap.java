// Stands in for com.sun.java.util.collections.HashMap of the old JDK 1.1 collections library (not served any more):
// a java.util.HashMap whose views are this library's types.
package com.sun.java.util.collections;

public class HashMap extends java.util.HashMap implements Map {
    public HashMap() {
    }

    public HashMap(int initialCapacity) {
        super(initialCapacity);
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
