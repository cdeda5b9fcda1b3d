package weblogic.utils.enumerations;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** An enumeration with no elements. */
public class EmptyEnumerator implements Enumeration {
    public boolean hasMoreElements() {
        return false;
    }

    public Object nextElement() {
        // Callers must check hasMoreElements first; this always throws.
        throw new NoSuchElementException();
    }
}
