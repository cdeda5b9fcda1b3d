package weblogic.common.internal;

import java.io.IOException;

/** Swaps objects for what travels in their place when written, and back when read. */
public interface Replacer {
    Object replaceObject(Object obj) throws IOException;

    /**
     * Undoes replaceObject on the reading side; the two must agree.
     */
    Object resolveObject(Object obj) throws IOException;
}
