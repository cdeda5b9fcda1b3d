package weblogic.ejb.pstore;

import java.lang.reflect.Field;
import java.util.Hashtable;

/** Keeps the container-managed fields of EJB 1.0 beans; set up with the bean's class, its managed fields and the store's settings. */
public interface PersistentStore {
  /**
   * managedFields and properties may be null: nonTxPSFile's own setup passes null fields.
   */
  void setup(Class beanClass, Field[] managedFields, Hashtable properties) throws Exception;
}
