// Stands in for com.sun.java.util.collections.Iterator of the old JDK 1.1 collections library (not served any more):
// the same as java.util.Iterator.
package com.sun.java.util.collections;

public interface Iterator extends java.util.Iterator {
}
