package weblogic.utils.enumerations;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates the elements of an array in order; a null array is empty. Travels by value. */
public class ArrayEnumerator implements Enumeration, Serializable {
    private final Object[] a;
    /**
     * Next index to return; serialized with the array, so a copy resumes where the original stood.
     */
    private int i;

    public ArrayEnumerator(Object[] a) {
        this.a = a;
    }

    public boolean hasMoreElements() {
        return a != null && i < a.length;
    }

    public Object nextElement() {
        if (!hasMoreElements()) throw new NoSuchElementException();
        return a[i++];
    }
}
