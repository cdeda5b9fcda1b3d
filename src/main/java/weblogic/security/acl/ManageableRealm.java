package weblogic.security.acl;

import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.Permission;

/** A realm whose users, groups, permissions and ACLs can be created and removed. */
public interface ManageableRealm extends ListableRealm {
    /** Fails with SecurityException when the name is taken. */
    User newUser(String name, Object credential, Object constraints);

    Group newGroup(String name);

    Acl newAcl(Principal owner, String name);

    Permission newPermission(String name);

    void deleteUser(User user);

    void deleteGroup(Group group);

    /**
     * The caller must be an owner of the ACL; otherwise NotOwnerException is thrown.
     */
    void deleteAcl(Principal caller, Acl acl) throws java.security.acl.NotOwnerException;
}
