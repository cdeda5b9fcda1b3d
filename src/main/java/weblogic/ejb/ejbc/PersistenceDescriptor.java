package weblogic.ejb.ejbc;

import java.lang.reflect.Field;

import weblogic.ejb.pstore.PersistentStore;

/** The persistence of an EJB 1.0 bean as the code generator sees it: its managed fields and the store that keeps them. */
public interface PersistenceDescriptor {
  Field[] getManagedFields();
  PersistentStore getPersistentStore();
}
