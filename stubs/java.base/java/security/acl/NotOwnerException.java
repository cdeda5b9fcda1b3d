// Stands in for the JDK's java.security.acl, removed from the JDK (gone since Java 14, so absent on Java 17). Compiled on its own and
// patched into java.base at run time: --patch-module java.base=<classes> --add-exports java.base/java.security.acl=ALL-UNNAMED
package java.security.acl;

public class NotOwnerException extends Exception {
    public NotOwnerException() {
    }
}
