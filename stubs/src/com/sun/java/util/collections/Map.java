// Stands in for com.sun.java.util.collections.Map of the old JDK 1.1 collections library (not served any more):
// java.util.Map whose views are this library's Set and Collection (Map.Entry is java.util.Map.Entry).
package com.sun.java.util.collections;

public interface Map extends java.util.Map {
    Set keySet();
    Collection values();
    Set entrySet();
}
