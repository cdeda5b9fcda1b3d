// Stands in for com.sun.java.util.collections.SortedSet of the old JDK 1.1 collections library (not served any more):
// java.util.SortedSet whose iterator is this library's Iterator.
package com.sun.java.util.collections;

/**
 * subSet, headSet and tailSet give java.util.SortedSet here, not this library's.
 */
public interface SortedSet extends Set, java.util.SortedSet {
}
