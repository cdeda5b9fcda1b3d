package weblogic.jndi.toolkit;

import java.io.Serializable;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * The client's side of an enumeration of naming results served by another JVM: reads the
 * elements through base, the stub of the server's enumeration.
 */
public class NamingEnumerationStub implements NamingEnumeration, Serializable {
  private static final long serialVersionUID = 1L;
  private final Object base;

  public NamingEnumerationStub(Object base) {
    this.base = base;
  }

  /**
   * A NamingEnumeration base is asked through hasMore and next so its NamingException reaches the
   * caller; any other base must be an Enumeration, or the cast fails.
   */
  public boolean hasMore() throws NamingException {
    return base instanceof NamingEnumeration ? ((NamingEnumeration) base).hasMore()
      : ((Enumeration) base).hasMoreElements();
  }

  public Object next() throws NamingException {
    return base instanceof NamingEnumeration ? ((NamingEnumeration) base).next()
      : ((Enumeration) base).nextElement();
  }

  public boolean hasMoreElements() {
    return ((Enumeration) base).hasMoreElements();
  }

  public Object nextElement() {
    return ((Enumeration) base).nextElement();
  }

  /**
   * A plain Enumeration has nothing to close, so close does nothing for it.
   */
  public void close() throws NamingException {
    if (base instanceof NamingEnumeration) ((NamingEnumeration) base).close();
  }
}
