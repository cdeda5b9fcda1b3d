// Stands in for com.sun.java.util.collections.List of the old JDK 1.1 collections library (not served any more):
// java.util.List whose iterator is this library's Iterator.
package com.sun.java.util.collections;

/**
 * listIterator and subList still give java.util types here, not this library's.
 */
public interface List extends Collection, java.util.List {
    Iterator iterator();
}
