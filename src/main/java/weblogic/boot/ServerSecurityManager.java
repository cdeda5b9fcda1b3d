package weblogic.boot;

import java.security.Permission;

/**
 * The security manager weblogic.Server installs first. The server guards its resources with its
 * own ACLs, so this manager grants every JDK permission (a stricter one can be named with
 * -Dweblogic.security.manager).
 */
public class ServerSecurityManager extends SecurityManager {
    /**
     * An empty body grants every permission, because only a thrown SecurityException denies one.
     */
    public void checkPermission(Permission perm) {
    }

    public void checkPermission(Permission perm, Object context) {
    }
}
