package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;

/** A security-role-ref: the role name a bean's code uses, linked to one of the jar's roles. */
public class SecurityRoleReference extends BaseDescriptor {
  private String description, roleName;
  private RoleDescriptor referencedRole;

  public SecurityRoleReference(String description, String roleName, RoleDescriptor referencedRole) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.description = description; this.roleName = roleName; this.referencedRole = referencedRole;
  }

  public String getDescription() { return description; }
  public String getRoleName() { return roleName; }
  public RoleDescriptor getReferencedRole() { return referencedRole; }
  /**
   * The role may be set after construction; validateSelf reports it if it is still null.
   */
  public void setReferencedRole(RoleDescriptor rd) { referencedRole = rd; }

  public void validateSelf() {
    // The two checks are independent, so a reference lacking both its name and its role reports
    // two errors.
    if (roleName == null || roleName.length() == 0) addError("NO_SEC_ROLE_REF_NAME");
    if (referencedRole == null) addError("NO_SEC_ROLE_REF_ROLE");
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }
}
