package weblogic.utils;

import java.util.Hashtable;

/** A Hashtable for use by one thread at a time (java.util's Hashtable cannot drop its locks). */
public class UnsyncHashtable extends Hashtable {
    public UnsyncHashtable() {
    }

    /**
     * Capacity as in Hashtable. A negative value makes Hashtable throw IllegalArgumentException.
     */
    public UnsyncHashtable(int initialCapacity) {
        super(initialCapacity);
    }
}
