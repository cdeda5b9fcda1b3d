// Stands in for com.sun.java.util.collections.Comparator of the old JDK 1.1 collections library (not served any more):
// the same as java.util.Comparator.
package com.sun.java.util.collections;

public interface Comparator extends java.util.Comparator {
}
