package weblogic.security.acl;

import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.Permission;

/** The lookups every realm answers. */
public interface BasicRealm {
    /**
     * The name the realm is registered and looked up under; User keeps it to find the realm again
     * after deserialization.
     */
    String getName();

    /** The user of that name, or null. */
    User getUser(String name);

    /** The user whose name and credential check out, or null. */
    User authenticate(UserInfo info);

    /** The group of that name, or null. */
    Group getGroup(String name);

    /** The permission of that name; a realm makes one for a name it has not seen. */
    Permission getPermission(String name);

    /** The ACL of that name, or null. */
    Acl getAcl(String name);
}
