// Stands in for the JDK's java.security.acl, removed from the JDK (gone since Java 14, so absent on Java 17). Compiled on its own and
// patched into java.base at run time: --patch-module java.base=<classes> --add-exports java.base/java.security.acl=ALL-UNNAMED
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface AclEntry extends Cloneable {
    boolean setPrincipal(Principal user);
    Principal getPrincipal();
    void setNegativePermissions();
    boolean isNegative();
    boolean addPermission(Permission permission);
    boolean removePermission(Permission permission);
    boolean checkPermission(Permission permission);
    Enumeration<Permission> permissions();
    String toString();
    Object clone();
}
