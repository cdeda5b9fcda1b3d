package weblogic.security.acl;

import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.Permission;

import weblogic.common.internal.ThreadStorage;
import weblogic.logging.LogOutputStream;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.audit.Audit;
import weblogic.t3.services.BooleanProperty;

/**
 * The server's realm and the permission checks made against it.
 *
 * An ACL is looked up by its name, then by the name cut at each separator from the right
 * ("weblogic.jms.topic.t" → "weblogic.jms.topic" → "weblogic.jms" → "weblogic"); if none is
 * found the caller's default ACL decides, and with no default either the access is allowed.
 */
public final class Security {

    /** When true every check is logged, not only refusals. Set by the server's configuration. */
    public static BooleanProperty logAllUsageProp;

    /**
     * Set by init; until then, the realm registered under DEFAULT_NAME is used.
     */
    private static BasicRealm realm;
    private static final LogOutputStream log = new LogOutputStream("Security");

    private Security() {
    }

    public static void init(BasicRealm r) { realm = r; }

    public static BasicRealm getRealm() {
        return (realm != null) ? realm : Realm.getRealm(Realm.DEFAULT_NAME);
    }

    /** The user the current thread acts for; a thread with no user acts as guest. */
    public static User getCurrentUser() {
        AuthenticatedUser au = ThreadStorage.current().getUser();
        // A thread with no authenticated user acts as "guest".
        String name = (au == null) ? "guest" : au.getName();
        BasicRealm r = getRealm();
        User u = (r == null) ? null : r.getUser(name);
        // A name the realm does not know still gets a User, so checks never receive a null
        // principal.
        return (u != null) ? u : new User(name, r);
    }

    /** The user if the password is right, else null. */
    public static User getUser(String name, String password) {
        BasicRealm r = getRealm();
        return (r == null) ? null : r.authenticate(new DefaultUserInfoImpl(name, password));
    }

    /** The ACL of the name or of the nearest name above it, or null. */
    public static Acl findAcl(BasicRealm r, String aclName, char sep) {
        // Stops at once on a null realm or a null name.
        for (String n = aclName; n != null && r != null;) {
            Acl acl = r.getAcl(n);
            if (acl != null) return acl;
            int i = n.lastIndexOf(sep);
            // Requiring i > 0 means a leading separator never yields an empty name. For example,
            // ".a" tries only ".a", while "a.b.c" tries "a.b.c", "a.b" and "a".
            n = (i > 0) ? n.substring(0, i) : null;
        }
        return null;
    }

    private static boolean check(String who, Principal p, String aclName, Permission perm,
                                 char sep, Acl defaultAcl) {
        Acl acl = findAcl(getRealm(), aclName, sep);
        if (acl == null) acl = defaultAcl;
        // With no ACL and no default ACL, access is allowed.
        boolean granted = (acl == null) || acl.checkPermission(p, perm);
        // Every check is audited, granted or not. The log below gets only refusals unless
        // logAllUsageProp is true.
        Audit.checkPermission(who, acl, p, perm, granted);
        if (!granted || (logAllUsageProp != null && logAllUsageProp.getValue())) {
            log.security(who + ": " + p + (granted ? " granted " : " refused ") + perm
                         + " on " + aclName + (acl == null ? "" : " by ACL " + acl.getName()));
        }
        return granted;
    }

    public static boolean hasPermission(String who, Principal p, String aclName, Permission perm, char sep) {
        return check(who, p, aclName, perm, sep, null);
    }

    public static boolean hasPermission(String who, Principal p, String aclName, String permName, char sep) {
        // The permission comes from the realm by name, and the realm makes one for a name it has
        // not seen.
        return check(who, p, aclName, getRealm().getPermission(permName), sep, null);
    }

    /** Refuses the current user with a SecurityException unless it holds the permission. */
    public static void checkPermission(String who, String aclName, Permission perm, char sep) {
        checkPermission(who, getCurrentUser(), aclName, perm, sep, null);
    }

    public static void checkPermission(String who, Principal p, String aclName, Permission perm,
                                       char sep, Acl defaultAcl) {
        if (!check(who, p, aclName, perm, sep, defaultAcl)) {
            throw new SecurityException("User " + p + " does not have permission " + perm
                                        + " on " + aclName);
        }
    }
}
