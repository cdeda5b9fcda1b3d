/*
 * Provides per-thread variables. Each SafeThreadLocal takes a fixed slot index, and every thread
 * keeps a ThreadStorage list of values indexed by slot. An AuditableThread supplies its own
 * storage; any other thread gets one from a synchronized weak map keyed by the thread. A shared
 * registry of instances lets reset ask each variable for its reset value.
 */
package weblogic.kernel;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import weblogic.platform.JDK;

/**
 * Similar to ThreadLocal; values are kept in the storage of an
 * AuditableThread, or in a weak map keyed by thread otherwise.
 */

public class SafeThreadLocal {
  
  /**
   * Sentinel stored for an explicit null, so a stored null can be told apart from an empty slot.
   * That way initialValue runs only once per thread.
   */
  private static final Object NULL = new Object();
  private static Map threadMap = null;
  private final int index;


  public SafeThreadLocal() {
    index = ThreadStorage.newSlot();
    // newSlot must run first. It fills in threadStorageClass, which this block locks on, and
    // locking a null reference would throw.
    synchronized (threadStorageClass) {
      ThreadStorage.variables.set(index, this);
    }
  }

  public Object get() {
    ThreadStorage ts = currentStorage();
    Object obj = ts.get(index);
    // An empty slot calls initialValue and stores the result, or the NULL sentinel if it is null.
    // Callers never see the sentinel.
    if (obj == null) {
      obj = initialValue();
      if (obj == null)
	obj = NULL;
      ts.set(index, obj);
    }
    return obj == NULL ? null : obj;
  }
  
  public Object set(Object value) {
    ThreadStorage ts = currentStorage();
    if (value == null)
      return ts.set(index, NULL);
    else
      return ts.set(index, value);
  }
  
  protected Object initialValue() {
    return null;
  }
  
   /**
    * reset puts this return value into the slot. The default of null empties the slot, so the next
    * get runs initialValue again.
    */
   protected Object resetValue(Object currentValue) {
    return null;
  }

  
  private ThreadStorage currentStorage() {
    Thread thr = Thread.currentThread();
    ThreadStorage ts = null;
    if (thr instanceof AuditableThread)
      ts = ((AuditableThread)thr).getThreadStorage();
    else {
      // The map is created lazily under a class lock. Its weak keys let entries go away once a
      // thread is collected.
      if (threadMap == null) {
        synchronized(this.getClass()) {
          if (threadMap == null)
            threadMap = Collections.synchronizedMap(JDK.getJDK().getWeakMap(53));
        }
      }
      ts = (ThreadStorage) threadMap.get(thr);
    }
    if (ts == null) {
      ts = new ThreadStorage();
      threadMap.put(thr, ts);
    }
    return ts;
  }
  
  static final class ThreadStorage {
    private static List variables = new ArrayList(5);
    private List values;
    
    public static int newSlot() {
      // Locks the ThreadStorage class object so that concurrent instances get distinct indexes.
      // For example, with 3 slots taken, the next call adds a fourth and returns 3.
      synchronized (threadStorageClass != null ? threadStorageClass : (threadStorageClass = classForName("weblogic.kernel.SafeThreadLocal$ThreadStorage"))) {
	variables.add(null);
	return variables.size() - 1;
      }
    }
    
    public final Object set(int index, Object value) {
      if (values == null)
	values = new ArrayList();
      try {
	return values.set(index, value);
      } catch (IndexOutOfBoundsException e) {
	// An index past the end grows the list with nulls first. For example, with size 2 and index 4,
	// three nulls are added and then slot 4 is set.
	ensureSize(index + 1);
	return values.set(index, value);
      }
    }

    public final Object get(int index) {
      if (values == null)
	return null;

      try {
	return values.get(index);
      } catch (IndexOutOfBoundsException e) {
	// The list also grows here, and the missing slot reads as empty.
	ensureSize(index + 1);
	return null;
      }
    }
    
    final void reset() {
      int index = 0;
      int size = values.size();

      // Walks the registry and this thread's values together, stopping at the shorter one. Each
      // registered variable's resetValue replaces its slot.
      for (Iterator it = variables.iterator(); it.hasNext() && index < size; index++) {
	SafeThreadLocal var = (SafeThreadLocal) it.next();
	if (var != null)
	  values.set(index, var.resetValue(values.get(index)));
      }
    }

    private final void ensureSize(int minSize) {
      int size = minSize - values.size();
      for (; size > 0; size--)
	values.add(null);
    }
  }
/**
 * Cached ThreadStorage class object. newSlot sets it, and both newSlot and the constructor use it
 * as the lock guarding the registry.
 */
static Class threadStorageClass;
static Class classForName(String s) {
try {
return Class.forName(s);
} catch (ClassNotFoundException e) {
throw new NoClassDefFoundError(e.getMessage());
}
}
}
