package weblogic.security.acl;

import java.io.Serializable;
import java.security.acl.Permission;

/** A permission known by its name; two permissions with the same name are equal. */
public class PermissionImpl implements Permission, Serializable {

    private final String name;

    public PermissionImpl(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean equals(Object o) {
        // Compared by name, so a freshly made PermissionImpl still matches one held by an ACL
        // entry.
        return (o instanceof PermissionImpl) && name.equals(((PermissionImpl) o).name);
    }

    public int hashCode() { return name.hashCode(); }

    public String toString() { return name; }
}
