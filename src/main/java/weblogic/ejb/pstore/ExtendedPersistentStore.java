package weblogic.ejb.pstore;

import javax.ejb.EJBContext;

/** A persistent store that keeps whole beans by key (passivated stateful session beans). */
public interface ExtendedPersistentStore extends PersistentStore {
  /**
   * The key is what retrieve, exists and remove later use to find this bean.
   */
  void store(Object key, Object bean) throws Exception;
  /** The bean stored under key; references it held to its context come back as ctx. */
  Object retrieve(Object key, EJBContext ctx) throws Exception;
  boolean exists(Object key) throws Exception;
  void remove(Object key) throws Exception;
  /** Removes every stored bean. */
  void purge() throws Exception;
}
