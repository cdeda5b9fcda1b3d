package weblogic.ejb.extensions;

/** The bean cache holds its maximum of active beans and none can be passivated to make room. */
public class CacheFullException extends ContainerException {
  public CacheFullException() { super(); }
  /**
   * EJBCache.bind declares this alongside the lock timeout.
   */
  public CacheFullException(String msg) { super(msg); }
}
