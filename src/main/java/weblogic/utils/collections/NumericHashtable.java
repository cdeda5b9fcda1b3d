package weblogic.utils.collections;

import java.util.Hashtable;

/** A Hashtable keyed by numbers (ids, file descriptors). */
public class NumericHashtable extends Hashtable {
    public NumericHashtable() {
    }

    public NumericHashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public Object get(long key) {
        // Keys are boxed as Long, so get(5L) finds what put(5L, v) stored but not an Integer key
        // 5.
        return get(Long.valueOf(key));
    }

    public Object put(long key, Object value) {
        return put(Long.valueOf(key), value);
    }

    public Object remove(long key) {
        return remove(Long.valueOf(key));
    }
}
