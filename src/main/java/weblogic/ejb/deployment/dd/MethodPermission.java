package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;

/** A method-permission: roles (by name) allowed to call some methods. */
public class MethodPermission extends BaseDescriptor {
  private String description;
  private final ArrayList roleNames = new ArrayList();
  private final ArrayList methods = new ArrayList();

  public MethodPermission() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }

  /**
   * Duplicate role names are dropped; the first order is kept.
   */
  public void addRoleName(String r) { if (!roleNames.contains(r)) roleNames.add(r); }
  public void addRoleNames(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addRoleName((String) it.next());
  }
  public void removeRoleName(String r) { roleNames.remove(r); }
  public Collection getAllRoleNames() { return roleNames; }

  /**
   * Methods are not checked for duplicates, unlike role names.
   */
  public void addMethodDescriptor(MethodDescriptor md) { methods.add(md); }
  public void addMethodDescriptors(java.util.Collection c) {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) methods.add(it.next());
  }
  public void removeMethodDescriptor(MethodDescriptor md) { methods.remove(md); }
  /**
   * This is the live list; changes made through it change this permission.
   */
  public Collection getAllMethodDescriptors() { return methods; }

  public void validateSelf() {
    // A permission needs at least one role and one method.
    if (roleNames.isEmpty()) addError("NO_ROLES_SET");
    if (methods.isEmpty()) addError("NO_METHODS_SET", "method-permission");
  }

  /**
   * Only the methods are sub-objects; role names are plain strings.
   */
  public Iterator getSubObjectsIterator() { return methods.iterator(); }

  public String toString() { return "(MethodPermission " + roleNames + " " + methods.size() + " methods)\n"; }
}
