// Stands in for com.sun.java.util.collections.Set of the old JDK 1.1 collections library (not served any more):
// java.util.Set whose iterator is this library's Iterator.
package com.sun.java.util.collections;

public interface Set extends Collection, java.util.Set {
    Iterator iterator();
}
