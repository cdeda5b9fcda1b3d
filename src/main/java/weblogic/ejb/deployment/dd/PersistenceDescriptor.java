package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;

/**
 * The persistence-descriptor of a bean: the persistence types it is annotated for
 * (persistence-type: identifier, version, storage file), the one it uses (persistence-use),
 * and the store settings.
 */
public class PersistenceDescriptor extends BaseDescriptor {
  /**
   * Boolean settings are kept as raw text, so validateSelf can report values that are not
   * booleans.
   */
  private String isModifiedMethodName, statefulSessionPersistentStoreDir;
  private String delayUpdatesUntilEndOfTx, findersCallEjbLoad, dbIsShared;
  /**
   * Holds PersistenceTypeInfo entries in the order added, with no check for duplicates.
   */
  private final ArrayList typeAnnotations = new ArrayList();
  /**
   * Null until set. It is not checked against the annotations here.
   */
  private PersistenceTypeUse persistenceUse;

  /** A persistence type the bean can be deployed with, and the file that holds its settings. */
  public static class PersistenceTypeInfo {
    private final String identifier, version, fileName;

    public PersistenceTypeInfo(String identifier, String version, String fileName) {
      this.identifier = identifier; this.version = version; this.fileName = fileName;
    }
    public String getIdentifier() { return identifier; }
    public String getVersion() { return version; }
    public String getFileName() { return fileName; }
    /**
     * Example: type "X", version "1", file "a.xml" prints "X 1 (a.xml)".
     */
    public String toString() { return identifier + " " + version + " (" + fileName + ")"; }
  }

  /** The persistence type the bean is deployed with. */
  public static class PersistenceTypeUse {
    private final String identifier, version;

    public PersistenceTypeUse(String identifier, String version) {
      this.identifier = identifier; this.version = version;
    }
    public String getIdentifier() { return identifier; }
    public String getVersion() { return version; }
    public String toString() { return identifier + " " + version; }
  }

  public PersistenceDescriptor() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  public String getIsModifiedMethodName() { return isModifiedMethodName; }
  public void setIsModifiedMethodName(String s) { isModifiedMethodName = s; }
  public String getStatefulSessionPersistentStoreDir() { return statefulSessionPersistentStoreDir; }
  public void setStatefulSessionPersistentStoreDir(String s) { statefulSessionPersistentStoreDir = s; }

  /** True (default) when an entity's changes are written at the end of the transaction, not after each call. */
  public boolean getDelayUpdatesUntilEndOfTx() throws IllegalValueException {
    return parseBoolean(delayUpdatesUntilEndOfTx, true, "delay-updates-until-end-of-tx");
  }
  public String getDelayUpdatesUntilEndOfTxString() { return delayUpdatesUntilEndOfTx; }
  public void setDelayUpdatesUntilEndOfTx(String s) { delayUpdatesUntilEndOfTx = s; }

  /**
   * Unlike the other two flags, false is passed here as the default.
   */
  public boolean getFindersCallEjbLoad() throws IllegalValueException {
    return parseBoolean(findersCallEjbLoad, false, "finders-call-ejbload");
  }
  public String getFindersCallEjbLoadString() { return findersCallEjbLoad; }
  public void setFindersCallEjbLoad(String s) { findersCallEjbLoad = s; }

  /** True (default) when other programs may change the database, so state is read at each transaction. */
  public boolean getDbIsShared() throws IllegalValueException {
    return parseBoolean(dbIsShared, true, "db-is-shared");
  }
  public String getDbIsSharedString() { return dbIsShared; }
  public void setDbIsShared(String s) { dbIsShared = s; }

  public void addPersistenceTypeAnnotation(PersistenceTypeInfo ti) { typeAnnotations.add(ti); }
  /**
   * This is the live list; changes made through it change this descriptor.
   */
  public Collection getPersistenceTypeAnnotations() { return typeAnnotations; }

  /** The annotation of the given type and version, or null. */
  public PersistenceTypeInfo getPersistenceTypeAnnotation(String identifier, String version) {
    for (Iterator it = typeAnnotations.iterator(); it.hasNext();) {
      PersistenceTypeInfo ti = (PersistenceTypeInfo) it.next();
      // Both the identifier and the version must match exactly and case-sensitively. The first
      // match wins.
      if (ti.getIdentifier().equals(identifier) && ti.getVersion().equals(version)) return ti;
    }
    return null;
  }

  public PersistenceTypeUse getPersistenceUse() { return persistenceUse; }
  public void setPersistenceUse(PersistenceTypeUse u) { persistenceUse = u; }

  /**
   * Only the boolean settings are checked. Store dir, is-modified method and persistence use are
   * taken as given.
   */
  public void validateSelf() {
    try { getDelayUpdatesUntilEndOfTx(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "delay-updates-until-end-of-tx"); }
    try { getFindersCallEjbLoad(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "finders-call-ejbload"); }
    try { getDbIsShared(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "db-is-shared"); }
  }

  /**
   * No child descriptors, even with annotations present.
   */
  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }
}
