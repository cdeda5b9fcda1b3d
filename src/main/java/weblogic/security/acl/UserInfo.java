package weblogic.security.acl;

import java.io.Serializable;

/**
 * What a client offers to be authenticated: a name, the realm it belongs to and a credential
 * known to the implementation.
 */
public interface UserInfo extends Serializable {
    /**
     * The name the user logs in with; CachingRealm caches an authentication only when it is not
     * null.
     */
    String getName();

    /** The realm the user belongs to; null means the server's default realm. */
    String getRealmName();
}
