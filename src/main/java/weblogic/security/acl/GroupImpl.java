package weblogic.security.acl;

import java.io.Serializable;
import java.security.Principal;
import java.security.acl.Group;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A named group of principals. Members may themselves be groups: a principal is a member when
 * it is a direct member or a member of a member group.
 */
public class GroupImpl implements Group, Serializable {

    private final String name;
    private final Vector members = new Vector();

    public GroupImpl(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /** A group cannot contain itself, directly or through its members. */
    public synchronized boolean addMember(Principal p) {
        // Re-adding a member is ignored and reports false.
        if (members.contains(p)) return false;
        // Refused when p is this group or already contains it, because either would close a loop
        // of membership.
        if (p == this || (p instanceof Group && ((Group) p).isMember(this))) {
            throw new IllegalArgumentException("Group " + name + " cannot contain itself");
        }
        members.addElement(p);
        return true;
    }

    public synchronized boolean removeMember(Principal p) {
        return members.removeElement(p);
    }

    public boolean isMember(Principal p) {
        return isMember(p, new Vector());
    }

    private synchronized boolean isMember(Principal p, Vector seen) {
        if (members.contains(p)) return true;
        // Groups already walked are skipped, so a group reached twice through GroupImpl members is
        // searched once.
        seen.addElement(this);
        for (int i = 0; i < members.size(); i++) {
            Object m = members.elementAt(i);
            if (m instanceof Group && !seen.contains(m)) {
                // GroupImpl members share the seen list; other groups are asked through their own
                // isMember.
                boolean in = (m instanceof GroupImpl) ? ((GroupImpl) m).isMember(p, seen)
                                                      : ((Group) m).isMember(p);
                if (in) return true;
            }
        }
        return false;
    }

    public synchronized Enumeration members() {
        // Enumerates a copy, so adding or removing members during the enumeration does not disturb
        // it.
        return ((Vector) members.clone()).elements();
    }

    public boolean equals(Object o) {
        // Equal by name only; members are not compared.
        return (o instanceof GroupImpl) && name.equals(((GroupImpl) o).name);
    }

    public int hashCode() { return name.hashCode(); }

    public String toString() { return name; }
}
