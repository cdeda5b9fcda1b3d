/*
 * Wraps a NamingEnumeration so it can also be used as a plain Enumeration and as a batching
 * enumeration. hasMore and next pass straight to the delegate. Each element is converted by
 * WLNamingManager.getTransportableInstance using the environment given to the constructor. The
 * Enumeration methods rethrow a NamingException as a NestedRuntimeException, and getSmartStub
 * hands out a NamingEnumerationStub around the given object.
 */
package weblogic.jndi.remote;

import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import weblogic.jndi.internal.WLNamingManager;
import weblogic.jndi.toolkit.NamingEnumerationStub;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.enumerations.BatchingEnumerationBase;

public class NamingEnumerationWrapper
    extends BatchingEnumerationBase
    implements NamingEnumeration {

  private NamingEnumeration delegate;
  private Hashtable env;

  public NamingEnumerationWrapper(NamingEnumeration d, Hashtable env) {
    delegate = d;
    this.env = env;
  }

  /**
   * Does nothing, so the delegate is not closed here.
   */
  public void close() throws NamingException {
  }

  public Object getSmartStub(Object base) {
    return new NamingEnumerationStub(base);
  }

  public boolean hasMoreElements() {
    try {
      return hasMore();
    } catch (NamingException e) {
      throw new NestedRuntimeException(e);
    }
  }

  public boolean hasMore() throws NamingException {
    try {
      return delegate.hasMore();
    } catch (NullPointerException e) {
      // a failing delegate is treated as exhausted
      return false;
    }
  }


  public Object nextElement() {
    try {
      return next();
    } catch (NamingException e) {
      throw new NestedRuntimeException(e);
    }
  }

  public Object next() throws NamingException {

    // Only the element and the stored environment are passed; name and context are null.
    return WLNamingManager.getTransportableInstance(delegate.next(), null,
        null, env);
  }
}
