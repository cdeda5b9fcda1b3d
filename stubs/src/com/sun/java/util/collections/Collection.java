// Stands in for com.sun.java.util.collections.Collection of the old JDK 1.1 collections library (not served any more):
// java.util.Collection whose iterator is this library's Iterator.
package com.sun.java.util.collections;

/**
 * This stub extends java.util.Collection; the JDK 1.1 library's interface did not.
 */
public interface Collection extends java.util.Collection {
    Iterator iterator();
}
