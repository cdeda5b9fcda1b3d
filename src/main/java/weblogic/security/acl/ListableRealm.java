package weblogic.security.acl;

import java.util.Enumeration;

/** A realm that can list what it holds. */
public interface ListableRealm extends BasicRealm {
    /**
     * These list what the realm holds; CachingRealm passes them through without caching.
     */
    Enumeration getUsers();

    Enumeration getGroups();

    Enumeration getAcls();

    Enumeration getPermissions();
}
