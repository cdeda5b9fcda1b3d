package weblogic.security.audit;

import java.net.Socket;
import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.Permission;

import weblogic.security.acl.User;
import weblogic.security.acl.UserInfo;

/**
 * Hands security events to the configured AuditProvider; with none set, events are dropped.
 */
public final class Audit {

    private static AuditProvider provider;

    private Audit() {
    }

    /**
     * Passing null turns auditing off.
     */
    public static void setProvider(AuditProvider p) { provider = p; }

    public static AuditProvider getProvider() { return provider; }

    public static void authenticateUser(String context, UserInfo info, User user) {
        // Reading the field once means a setProvider(null) between the check and the call cannot
        // cause a NullPointerException.
        AuditProvider p = provider;
        if (p != null) p.authenticateUser(context, info, user);
    }

    public static void checkPermission(String context, Acl acl, Principal principal,
                                       Permission permission, boolean granted) {
        AuditProvider p = provider;
        if (p != null) p.checkPermission(context, acl, principal, permission, granted);
    }

    public static void certificateInvalid(String context, Socket socket, Object cert) {
        AuditProvider p = provider;
        if (p != null) p.certificateInvalid(context, socket, cert);
    }

    public static void rootCAInvalid(String context, Socket socket, Object rootCA) {
        AuditProvider p = provider;
        if (p != null) p.rootCAInvalid(context, socket, rootCA);
    }
}
