package weblogic.jndi.toolkit;

/** A writable in-memory naming store that lives as long as its owner. */
public class TransientNamingStore extends ReadOnlyMapBasedNamingStore {
  /**
   * Always writable; the no-argument constructor starts it empty.
   */
  protected boolean isReadOnly() {
    return false;
  }
}
