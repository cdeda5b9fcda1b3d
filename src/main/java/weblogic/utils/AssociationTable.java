package weblogic.utils;

import java.util.Hashtable;
import java.util.Vector;

/** Many-to-many associations: each key keeps the objects associated with it, in order of addition. */
public class AssociationTable {
    /**
     * Maps each key to a Vector of its values; a key is present only while its Vector has values.
     */
    private final Hashtable table = new Hashtable();

    public synchronized void addAssociation(Object key, Object value) {
        Vector v = (Vector) table.get(key);
        if (v == null) table.put(key, v = new Vector());
        // Adding the same pair twice keeps a single entry.
        if (!v.contains(value)) v.addElement(value);
    }

    public synchronized void removeAssociation(Object key, Object value) {
        Vector v = (Vector) table.get(key);
        if (v == null) return;
        v.removeElement(value);
        // The key goes with its last value, so no empty Vector is left behind.
        if (v.isEmpty()) table.remove(key);
    }

    /** The objects associated with key (an empty array if none). */
    public synchronized Object[] getAssociations(Object key) {
        Vector v = (Vector) table.get(key);
        if (v == null) return new Object[0];
        Object[] a = new Object[v.size()];
        // A copy, so callers may change it without touching the table.
        v.copyInto(a);
        return a;
    }

    /** The first object associated with key that is an instance of c, or null. */
    public synchronized Object getAssociatedObjectOfClass(Object key, Class c) {
        Vector v = (Vector) table.get(key);
        for (int i = 0; v != null && i < v.size(); i++) {
            if (c.isInstance(v.elementAt(i))) return v.elementAt(i);
        }
        return null;
    }
}
