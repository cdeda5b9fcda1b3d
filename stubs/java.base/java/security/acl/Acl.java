// Stands in for the JDK's java.security.acl, removed from the JDK (gone since Java 14, so absent on Java 17). Compiled on its own and
// patched into java.base at run time: --patch-module java.base=<classes> --add-exports java.base/java.security.acl=ALL-UNNAMED
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface Acl extends Owner {
    void setName(Principal caller, String name) throws NotOwnerException;
    String getName();
    boolean addEntry(Principal caller, AclEntry entry) throws NotOwnerException;
    boolean removeEntry(Principal caller, AclEntry entry) throws NotOwnerException;
    Enumeration<Permission> getPermissions(Principal user);
    Enumeration<AclEntry> entries();
    boolean checkPermission(Principal principal, Permission permission);
    String toString();
}
