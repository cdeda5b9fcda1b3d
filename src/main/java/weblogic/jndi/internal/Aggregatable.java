package weblogic.jndi.internal;

import javax.naming.NamingException;

import weblogic.jndi.toolkit.NamingStore;

/**
 * A binding that merges further bindings under its name instead of being replaced. The store
 * calls these on the object already bound under key (with ao the new object), or on a newly
 * bound object with ao null.
 */
public interface Aggregatable {
  void onBind(NamingStore ns, String key, Aggregatable ao) throws NamingException;
  void onRebind(NamingStore ns, String key, Aggregatable ao) throws NamingException;
  /** Returns true when the binding is now empty and is to be removed. */
  boolean onUnbind(NamingStore ns, String key, Aggregatable ao) throws NamingException;
}
