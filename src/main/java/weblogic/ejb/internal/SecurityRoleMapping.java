package weblogic.ejb.internal;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.security.acl.Group;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.logging.LogOutputStream;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.User;

/**
 * The security roles of a jar mapped to the realm: a user is in a role when the role names the
 * user or a realm group the user belongs to.
 */
public final class SecurityRoleMapping {
  private final BasicRealm realm;
  private final Hashtable principalsByRole = new Hashtable();   // role name -> Vector of principal names
  private LogOutputStream log;

  public SecurityRoleMapping(BasicRealm realm, Collection roles) {
    this.realm = realm;
    // A null role collection leaves the mapping empty, so every role check returns false.
    for (Iterator it = roles == null ? null : roles.iterator(); it != null && it.hasNext();) {
      RoleDescriptor rd = (RoleDescriptor) it.next();
      Vector v = new Vector();
      for (Iterator p = rd.getAllSecurityPrincipals().iterator(); p.hasNext();) v.addElement(p.next());
      // When a role name appears twice, only the principals of the last descriptor are kept.
      principalsByRole.put(rd.getName(), v);
    }
  }

  public void setLogStream(LogOutputStream log) { this.log = log; }

  public boolean isPrincipalInRole(User user, String roleName) {
    Vector principals = (Vector) principalsByRole.get(roleName);
    // An unknown role or a null user is never in a role, and nothing is logged in that case.
    if (user == null || principals == null) return false;
    for (int i = 0; i < principals.size(); i++) {
      String p = (String) principals.elementAt(i);
      // Each principal is first compared with the user's name and then looked up as a realm group.
      // Without a realm, only name matches count.
      if (p.equals(user.getName())) return true;
      Group g = realm == null ? null : realm.getGroup(p);
      if (g != null && g.isMember(user)) return true;
    }
    // Only denials are logged.
    if (log != null) log.debug("User '" + user.getName() + "' is not in role '" + roleName + "'");
    return false;
  }
}
