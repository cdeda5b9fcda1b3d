package weblogic.security.acl;

import java.security.Principal;
import java.security.acl.AclEntry;
import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

/** The permissions one principal is granted (or, when negative, denied) by an ACL. */
public class AclEntryImpl implements AclEntry {

    private Principal principal;
    private boolean negative;
    private Vector permissions = new Vector();

    public AclEntryImpl() {
    }

    public AclEntryImpl(Principal principal) {
        this.principal = principal;
    }

    public AclEntryImpl(Principal principal, Permission perm) {
        this(principal);
        addPermission(perm);
    }

    /**
     * The principal can be set only once. Later calls return false.
     */
    public boolean setPrincipal(Principal user) {
        if (principal != null) return false;
        principal = user;
        return true;
    }

    public Principal getPrincipal() { return principal; }

    /**
     * Once an entry is negative, it cannot be made positive again.
     */
    public void setNegativePermissions() { negative = true; }

    public boolean isNegative() { return negative; }

    public synchronized boolean addPermission(Permission permission) {
        // A duplicate permission is not added and gives false.
        if (permissions.contains(permission)) return false;
        permissions.addElement(permission);
        return true;
    }

    public synchronized boolean removePermission(Permission permission) {
        return permissions.removeElement(permission);
    }

    /**
     * This is true if the permission is listed, whether the entry grants or denies it.
     */
    public boolean checkPermission(Permission permission) {
        return permissions.contains(permission);
    }

    public synchronized Enumeration permissions() {
        // This enumerates a copy, so later changes do not disturb it.
        return ((Vector) permissions.clone()).elements();
    }

    public synchronized Object clone() {
        // The list is copied, but the principal and permission objects are shared.
        AclEntryImpl e = new AclEntryImpl(principal);
        e.negative = negative;
        e.permissions = (Vector) permissions.clone();
        return e;
    }

    public String toString() {
        return (negative ? "-" : "+") + principal + "=" + permissions;
    }
}
