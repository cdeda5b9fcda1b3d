// Stands in for com.sun.java.util.collections.Hashtable of the old JDK 1.1 collections library (not served any more):
// a java.util.Hashtable whose views are this library's types.
package com.sun.java.util.collections;

public class Hashtable extends java.util.Hashtable implements Map {
    public Hashtable() {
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
