package weblogic.jndi.toolkit;

import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;

/** A naming store holding the entries of a map (name -> object), refusing changes. */
public class ReadOnlyMapBasedNamingStore extends NamingStore {
  /**
   * Set only while the constructor loads the map, so rebind passes the read-only check.
   */
  private boolean loading;

  public ReadOnlyMapBasedNamingStore() {}

  public ReadOnlyMapBasedNamingStore(Map contents) throws NamingException {
    loading = true;
    try {
      for (Iterator i = contents.entrySet().iterator(); i.hasNext(); ) {
        Map.Entry e = (Map.Entry) i.next();
        // Keys must be Strings; CREATE makes the directories each name needs, so "a/b/c" builds a
        // and b.
        rebind((String) e.getKey(), e.getValue(), CREATE);
      }
    } finally {
      loading = false;
    }
  }

  private static final java.util.Hashtable CREATE = new java.util.Hashtable();
  static { CREATE.put(weblogic.jndi.WLContext.CREATE_INTERMEDIATE_CONTEXTS, "true"); }

  protected boolean isReadOnly() {
    return !loading;
  }
}
