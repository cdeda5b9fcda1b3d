package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;

/** A cmp-field of an entity bean. */
public class FieldDescriptor extends BaseDescriptor {
  private String name, description;

  public FieldDescriptor(String name, String description) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.name = name; this.description = description;
  }

  public FieldDescriptor(String name) { this(name, null); }

  public String getName() { return name; }
  public void setName(String n) { name = n; }
  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }

  public void validateSelf() {
    // An empty name counts as unset.
    if (name == null || name.length() == 0) addError("NO_FIELD_NAME_SET");
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }

  /**
   * May return null when no name is set.
   */
  public String toString() { return name; }
}
