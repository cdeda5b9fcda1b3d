package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

/** An entity bean: its primary key and, for container-managed persistence, the fields the container keeps. */
public class EntityBeanDescriptor extends BeanDescriptor {
  /**
   * False means container-managed persistence. validateSelf then requires at least one cmp-field.
   */
  private boolean beanManagedPersistence;
  private boolean reentrant;
  private String primaryKeyClassName;
  private String cmPrimaryKeyFieldName;
  private final ArrayList cmFields = new ArrayList();

  public boolean isBeanManagedPersistence() { return beanManagedPersistence; }
  public void setBeanManagedPersistence(boolean b) { beanManagedPersistence = b; }
  public boolean isReentrant() { return reentrant; }
  public void setReentrant(boolean b) { reentrant = b; }
  public String getPrimaryKeyClassName() { return primaryKeyClassName; }
  public void setPrimaryKeyClassName(String n) { primaryKeyClassName = n; }
  /** The single cmp-field that is the primary key (primkey-field), or null. */
  public String getCMPrimaryKeyFieldName() { return cmPrimaryKeyFieldName; }
  public void setCMPrimaryKeyFieldName(String n) { cmPrimaryKeyFieldName = n; }

  public void addContainerManagedField(FieldDescriptor f) { cmFields.add(f); }
  /**
   * Each element must be a FieldDescriptor. A wrong element throws after the earlier ones are
   * already added.
   */
  public void addContainerManagedFields(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addContainerManagedField((FieldDescriptor) it.next());
  }
  public void removeContainerManagedField(FieldDescriptor f) { cmFields.remove(f); }
  /**
   * This is the live list; changes made through it change this bean.
   */
  public Collection getAllContainerManagedFields() { return cmFields; }

  /**
   * A linear scan by exact, case-sensitive name. With duplicate names the first added wins; no
   * match gives null.
   */
  public FieldDescriptor getContainerManagedField(String name) {
    for (Iterator it = cmFields.iterator(); it.hasNext();) {
      FieldDescriptor f = (FieldDescriptor) it.next();
      if (f.getName().equals(name)) return f;
    }
    return null;
  }

  public void validateSelf() {
    super.validateSelf();
    // An empty class name counts as unset.
    if (primaryKeyClassName == null || primaryKeyClassName.length() == 0) addError("NO_PRIM_KEY_CLASS_NAME_SET", getEJBName());
    // Bean-managed beans may have no cmp-fields, and container-managed beans need at least one.
    if (beanManagedPersistence && !cmFields.isEmpty()) addError("CMP_FIELDS_SET", getEJBName());
    if (!beanManagedPersistence && cmFields.isEmpty()) addError("NO_CMP_FIELDS_SET", getEJBName());
  }

  public Iterator getSubObjectsIterator() {
    // Sub-objects are those of the base bean first, then the cmp-fields.
    weblogic.ejb.utils.MultiIterator mi = new weblogic.ejb.utils.MultiIterator();
    mi.addIterator(super.getSubObjectsIterator());
    mi.addIterator(cmFields.iterator());
    return mi;
  }
}
