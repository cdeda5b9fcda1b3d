package weblogic.security.audit;

import java.net.Socket;
import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.Permission;

import weblogic.security.acl.User;
import weblogic.security.acl.UserInfo;

/**
 * Receives the server's security events. A class named by weblogic.security.audit.provider
 * implements it and has a public no-argument constructor.
 */
public interface AuditProvider {
    /** user is null when the authentication failed. */
    void authenticateUser(String context, UserInfo info, User user);

    /**
     * granted tells whether the permission was allowed.
     */
    void checkPermission(String context, Acl acl, Principal principal, Permission permission,
                         boolean granted);

    /** cert is the SSL certificate that failed, or null when none was presented. */
    void certificateInvalid(String context, Socket socket, Object cert);

    /**
     * rootCA is the root certificate authority that was rejected.
     */
    void rootCAInvalid(String context, Socket socket, Object rootCA);
}
