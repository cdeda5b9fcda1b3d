package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;

/** A security-role of the jar and the principals weblogic-ejb-jar.xml assigns to it. */
public class RoleDescriptor extends BaseDescriptor {
  private String description, name;
  private final ArrayList principals = new ArrayList();

  public RoleDescriptor(String description, String name) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.description = description; this.name = name;
  }

  public RoleDescriptor(String name) { this(null, name); }

  public String getName() { return name; }
  public void setName(String n) { name = n; }
  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }

  /**
   * Principals stay unique, in the order first added; adding one twice leaves the list unchanged.
   */
  public void addSecurityPrincipal(String p) { if (!principals.contains(p)) principals.add(p); }
  public void addSecurityPrincipals(java.util.Collection c) {
    // Each element must be a String: any other type fails at the cast, after the earlier elements
    // have already been added.
    for (java.util.Iterator it = c.iterator(); it.hasNext();) addSecurityPrincipal((String) it.next());
  }
  public void removeSecurityPrincipal(String p) { principals.remove(p); }
  /**
   * Returns the live list, not a copy, so changes through it skip the duplicate check.
   */
  public Collection getAllSecurityPrincipals() { return principals; }

  public void validateSelf() {
    // A missing name is reported alone; the empty-principals check runs only once a name is set,
    // and passes the name with its error.
    if (name == null || name.length() == 0) addError("NO_ROLE_NAME_SET");
    else if (principals.isEmpty()) addError("NO_PRINCIPALS_SET", name);
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }

  public String toString() { return "(RoleDescriptor " + name + " " + principals + ")"; }
}
