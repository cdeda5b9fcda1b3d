package weblogic.common.internal;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Numbers classes for one direction of a connection, so a class name crosses the wire once and
 * a short code after that. Codes below getPreloadedClassesSize() are fixed and the same in every
 * table; later codes are given out by add().
 */
public class ClassTable {
    /**
     * Array order fixes the codes: index i is code i on both ends. Reordering or inserting changes
     * the codes on one end only.
     */
    private static final Class[] PRELOADED = {
        Object.class, String.class, Boolean.class, Byte.class, Character.class, Short.class,
        Integer.class, Long.class, Float.class, Double.class, Number.class, Throwable.class,
        Exception.class, RuntimeException.class, java.util.Vector.class, java.util.Hashtable.class,
        java.util.Date.class, java.util.Properties.class, java.util.BitSet.class, Object[].class,
        String[].class, byte[].class, int[].class, long[].class, char[].class, boolean[].class,
        short[].class, float[].class, double[].class, java.math.BigDecimal.class,
    };

    /**
     * Can hold null gaps when the other side sends a code past the end; lookupEntry returns null
     * for those.
     */
    private final Vector entries = new Vector();  // index = code
    /**
     * Keys are Class objects or, for classes not loadable here, names. lookup(Class) never finds a
     * name key.
     */
    private final Hashtable codes = new Hashtable(); // Class or name -> Short

    public static ClassTable makeClassTable() {
        return new ClassTable();
    }

    public static int getPreloadedClassesSize() {
        return PRELOADED.length;
    }

    protected ClassTable() {
        // Fills codes 0 to 29 before any add(Class) can hand one out.
        for (int i = 0; i < PRELOADED.length; i++) add(PRELOADED[i], (short) i);
    }

    /** The code of c, or -1 when the table does not hold it. */
    public synchronized short lookup(Class c) {
        Short s = (Short) codes.get(c);
        return s == null ? -1 : s.shortValue();
    }

    public synchronized ClassTableEntry lookupEntry(int code) {
        return code >= 0 && code < entries.size() ? (ClassTableEntry) entries.elementAt(code) : null;
    }

    /** Gives c the next free code (or returns the one it has). */
    public synchronized short add(Class c) {
        short s = lookup(c);
        if (s >= 0) return s;
        // The next code is the current size, e.g. 30 for the first class after the 30 preloaded
        // ones.
        s = (short) entries.size();
        add(c, s);
        return s;
    }

    /** Records c under the code the other side chose. */
    public synchronized void add(Class c, short code) {
        // Overwrites any entry already held under code.
        put(new ClassTableEntry(c), code);
        codes.put(c, new Short(code));
    }

    /** Records a class that could not be loaded here, by name. */
    public synchronized void add(String name, short code) {
        put(new ClassTableEntry(null, name), code);
        codes.put(name, new Short(code));
    }

    private void put(ClassTableEntry e, short code) {
        // setSize pads with null, so setElementAt can place a code past the current end.
        if (code >= entries.size()) entries.setSize(code + 1);
        entries.setElementAt(e, code);
    }
}
