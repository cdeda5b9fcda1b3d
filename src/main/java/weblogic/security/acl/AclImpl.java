package weblogic.security.acl;

import java.io.Serializable;
import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.AclEntry;
import java.security.acl.Group;
import java.security.acl.LastOwnerException;
import java.security.acl.NotOwnerException;
import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An access control list: a name, its owners, and at most one positive and one negative entry
 * per principal. Only an owner may change it.
 *
 * A principal's permissions: entries for groups it belongs to give the group set (positive minus
 * negative), entries for the principal itself the individual set; an individual negative
 * permission removes a group grant, an individual positive one overrides a group denial.
 */
public class AclImpl implements Acl, Serializable {

    private String name;
    private final Vector owners = new Vector();
    private final Vector entries = new Vector();

    public AclImpl(Principal owner, String name) {
        // A null owner leaves the list with no owners, so no caller passes checkOwner.
        if (owner != null) owners.addElement(owner);
        this.name = name;
    }

    public synchronized boolean isOwner(Principal p) {
        for (int i = 0; i < owners.size(); i++) {
            Principal o = (Principal) owners.elementAt(i);
            // A member of an owning group counts as an owner.
            if (o.equals(p) || (o instanceof Group && ((Group) o).isMember(p))) return true;
        }
        return false;
    }

    private void checkOwner(Principal caller) throws NotOwnerException {
        if (!isOwner(caller)) throw new NotOwnerException();
    }

    public synchronized boolean addOwner(Principal caller, Principal owner) throws NotOwnerException {
        checkOwner(caller);
        // Adding an existing owner changes nothing and gives false.
        if (owners.contains(owner)) return false;
        owners.addElement(owner);
        return true;
    }

    public synchronized boolean deleteOwner(Principal caller, Principal owner)
        throws NotOwnerException, LastOwnerException {
        checkOwner(caller);
        // Someone who is not an owner gives false before the last-owner rule is checked.
        if (!owners.contains(owner)) return false;
        // The last owner cannot be removed.
        if (owners.size() == 1) throw new LastOwnerException();
        return owners.removeElement(owner);
    }

    public synchronized void setName(Principal caller, String name) throws NotOwnerException {
        checkOwner(caller);
        this.name = name;
    }

    public String getName() { return name; }

    /** False when the principal already has an entry of the same sign. */
    public synchronized boolean addEntry(Principal caller, AclEntry entry) throws NotOwnerException {
        checkOwner(caller);
        // Each principal has at most one positive and one negative entry, compared with equals.
        if (findEntry(entry.getPrincipal(), entry.isNegative()) != null) return false;
        entries.addElement(entry);
        return true;
    }

    public synchronized boolean removeEntry(Principal caller, AclEntry entry) throws NotOwnerException {
        checkOwner(caller);
        return entries.removeElement(entry);
    }

    /** The entry for exactly this principal with the given sign, or null. */
    public synchronized AclEntry findEntry(Principal p, boolean negative) {
        for (int i = 0; i < entries.size(); i++) {
            AclEntry e = (AclEntry) entries.elementAt(i);
            // Only an exact principal match counts here. Group membership is not considered.
            if (e.isNegative() == negative && e.getPrincipal().equals(p)) return e;
        }
        return null;
    }

    public synchronized Enumeration getPermissions(Principal user) {
        Vector grpPos = new Vector(), grpNeg = new Vector(), indPos = new Vector(), indNeg = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            AclEntry e = (AclEntry) entries.elementAt(i);
            Principal ep = e.getPrincipal();
            Vector target;
            // A direct match is taken before group membership, so an entry naming the user counts
            // as individual.
            if (ep.equals(user)) {
                target = e.isNegative() ? indNeg : indPos;
            } else if (ep instanceof Group && ((Group) ep).isMember(user)) {
                target = e.isNegative() ? grpNeg : grpPos;
            } else {
                continue;
            }
            for (Enumeration pe = e.permissions(); pe.hasMoreElements();) {
                Object perm = pe.nextElement();
                // A permission is collected once per set, however many entries list it.
                if (!target.contains(perm)) target.addElement(perm);
            }
        }
        Vector result = new Vector();
        for (int i = 0; i < grpPos.size(); i++) {
            Object perm = grpPos.elementAt(i);
            // Group grants survive only if neither a group nor an individual denial names them.
            if (!grpNeg.contains(perm) && !indNeg.contains(perm))
                result.addElement(perm);
        }
        for (int i = 0; i < indPos.size(); i++) {
            Object perm = indPos.elementAt(i);
            // Example: groups grant read and write and deny write, the individual denies read and
            // grants write. The result is write alone.
            if (!indNeg.contains(perm) && !result.contains(perm)) result.addElement(perm);
        }
        return result.elements();
    }

    public boolean checkPermission(Principal principal, Permission permission) {
        // This works on the snapshot built by getPermissions.
        for (Enumeration e = getPermissions(principal); e.hasMoreElements();) {
            if (e.nextElement().equals(permission)) return true;
        }
        return false;
    }

    public synchronized Enumeration entries() {
        // This enumerates a copy, so later adds and removes do not disturb it.
        return ((Vector) entries.clone()).elements();
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer(String.valueOf(name)).append(':');
        for (int i = 0; i < entries.size(); i++) sb.append(' ').append(entries.elementAt(i));
        return sb.toString();
    }
}
