// Stands in for com.sun.java.util.collections.UnsupportedOperationException of the old JDK 1.1 collections library
// (not served any more): a java.lang.UnsupportedOperationException.
package com.sun.java.util.collections;

/**
 * Unlike the library's class, a subclass of java.lang.UnsupportedOperationException, so catching
 * that catches this.
 */
public class UnsupportedOperationException extends java.lang.UnsupportedOperationException {
    public UnsupportedOperationException(String message) {
        super(message);
    }
}
