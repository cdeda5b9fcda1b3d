package weblogic.common.internal;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Map;

import weblogic.platform.JDK;

/**
 * This is an implementation of a ThreadLocal class.
 */
public class ThreadLocal {

    Map map;

    /**
     * Method initialValue.
     * @return Object
     */
    protected Object initialValue() {
        return null;
    }

    /**
     * Returns the value for the current thread, creating the initial value if none is set.
     * @return Object
     */
    public Object get() {

        // Values are keyed by Thread. A null value is never stored, so a null initialValue is
        // recomputed on every get.
        Thread thread = Thread.currentThread();
        Object obj = null;

        if (map != null) {
            obj = map.get(thread);
            if (obj == null) {
                obj = initialValue();
                set(obj);
            }
        } else {
            obj = initialValue();
            set(obj);
        }
        return obj;
    }

    /**
     * Sets the value for the current thread; null removes it.
     * @param obj
     */
    public void set(Object obj) {
        Thread thread = Thread.currentThread();
        if (obj == null) {
            if (map != null) {
                map.remove(thread);
            }
        } else {
            // The map is created lazily with double-checked locking, and the synchronized wrapper
            // guards the later put and remove.
            if (map == null) {
                synchronized (this) {
                    if (map == null) {
                        // threads are held as weak keys
                        map = Collections.synchronizedMap(JDK.getJDK().getWeakMap(53));
                    }
                }
            }
            map.put(thread, obj);
        }
    }
}
