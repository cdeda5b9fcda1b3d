package weblogic.ejb.ui.common;

import com.sun.java.util.collections.Collection;

import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.FieldDescriptor;

/** An entity bean's descriptor as the editors see it; primary key changes fire "primaryKeyClassName" / "primaryKeyFieldName". */
public class EntityDescriptorAdapter extends BeanDescriptorAdapter {
  private final EntityBeanDescriptor entity;

  public EntityDescriptorAdapter(EntityBeanDescriptor descriptor) {
    super(descriptor);
    // Kept with its entity type so the entity accessors need no cast.
    entity = descriptor;
  }

  public String getPrimaryKeyClassName() { return entity.getPrimaryKeyClassName(); }

  public void setPrimaryKeyClassName(String name) {
    String old = entity.getPrimaryKeyClassName();
    entity.setPrimaryKeyClassName(name);
    // PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
    changes.firePropertyChange("primaryKeyClassName", old, name);
  }

  public String getCMPrimaryKeyFieldName() { return entity.getCMPrimaryKeyFieldName(); }

  public void setCMPrimaryKeyFieldName(String name) {
    String old = entity.getCMPrimaryKeyFieldName();
    entity.setCMPrimaryKeyFieldName(name);
    // The event is named "primaryKeyFieldName", not after the getter, and listeners must use that
    // name.
    changes.firePropertyChange("primaryKeyFieldName", old, name);
  }

  public FieldDescriptor getContainerManagedField(String name) { return entity.getContainerManagedField(name); }
  public Collection getAllContainerManagedFields() { return entity.getAllContainerManagedFields(); }
}
