package weblogic.platform;

import java.util.Map;
import java.util.WeakHashMap;

/** What differs between Java versions; this one has weak references. */
public class JDK {
    /**
     * There is one shared instance, and getJDK always returns it, so it must hold no per-caller
     * state.
     */
    private static final JDK THE_ONE = new JDK();

    public static JDK getJDK() {
        return THE_ONE;
    }

    /** A map whose keys are held weakly: an entry goes once its key is no longer used. */
    public Map getWeakMap(int initialCapacity) {
        return new WeakHashMap(initialCapacity);
    }
}
