package weblogic.security.acl;

import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.Permission;
import java.util.Enumeration;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.Property;

/**
 * Puts caches in front of a custom realm: users, groups, ACLs, permissions and successful
 * password checks are kept for a time (size and time-to-live from the server's
 * configuration). Users the custom realm does not know are looked up in the backup realm,
 * if one is given. Listing is not cached.
 */
public class CachingRealm extends Realm implements ListableRealm {
    /**
     * These are the kind indexes: user 0, group 1, acl 2, permission 3, auth 4. They index caches
     * and the size/ttl property pairs, and the lookups below use them as literals.
     */
    static final String[] KINDS = { "user", "group", "acl", "permission", "auth" };
    private static Property[] cacheProps;   // enable, then size and ttl per kind

    private final ListableRealm custom;
    private final ManageableRealm backup;
    private final Property[] values;
    private final TTLCache[] caches = new TTLCache[KINDS.length];

    public static void declareProperties(Config config) throws ConfigurationException {
        // One enable flag comes first, then a size and a ttl per kind: 1 + 2 * 5 = 11 properties.
        // Kind i's size is at 1 + 2i and its ttl at 2 + 2i.
        Property[] p = new Property[1 + 2 * KINDS.length];
        p[0] = new BooleanProperty("weblogic.security.realm.cache.enable", "True to cache what the custom realm answers", true);
        for (int i = 0; i < KINDS.length; i++) {
            p[1 + 2 * i] = new IntegerProperty("weblogic.security.realm.cache." + KINDS[i] + ".size",
                "Most " + KINDS[i] + " entries the realm cache holds", 211, 1, 65537);
            p[2 + 2 * i] = new IntegerProperty("weblogic.security.realm.cache." + KINDS[i] + ".ttl",
                "Seconds a " + KINDS[i] + " entry stays in the realm cache", 60, 1, Integer.MAX_VALUE);
        }
        for (int i = 0; i < p.length; i++) config.addProperty(p[i]);
        // Assigned only after every property was added, so a failing addProperty on the first call
        // leaves getCacheProps empty.
        cacheProps = p;
    }

    /** The configuration's cache properties (empty before declareProperties). */
    public static Property[] getCacheProps() {
        return (cacheProps == null) ? new Property[0] : cacheProps;
    }

    /** system: the server's system user; the caches need nothing of it. */
    public CachingRealm(ListableRealm custom, ManageableRealm backup, UserInfo system) {
        this.custom = custom;
        this.backup = backup;
        this.name = custom.getName();
        Property[] p = getCacheProps();
        // Each realm copies the settings into new property objects, so its values stay as they
        // were when it was made.
        values = new Property[p.length];
        for (int i = 0; i < p.length; i++) {
            if (p[i] instanceof BooleanProperty) {
                values[i] = new BooleanProperty(p[i].getName(), p[i].getDescription(), ((BooleanProperty) p[i]).getValue());
            } else {
                IntegerProperty ip = (IntegerProperty) p[i];
                values[i] = new IntegerProperty(ip.getName(), ip.getDescription(), ip.getValue(), ip.getMin(), ip.getMax());
            }
        }
        // With no declared properties, caching is on with 211 entries and 60 seconds per kind.
        // With caching off, every caches slot stays null and cached/remember pass straight
        // through.
        boolean on = values.length == 0 || ((BooleanProperty) values[0]).getValue();
        for (int i = 0; on && i < KINDS.length; i++) {
            int size = (values.length == 0) ? 211 : ((IntegerProperty) values[1 + 2 * i]).getValue();
            int ttl = (values.length == 0) ? 60 : ((IntegerProperty) values[2 + 2 * i]).getValue();
            // Seconds become milliseconds; the long literal keeps a ttl as large as
            // Integer.MAX_VALUE from overflowing int.
            caches[i] = new TTLCache(size, ttl * 1000L);
        }
    }

    /** Answers to the name from now on, in place of the realm registered under it. */
    public void masqueradeAs(String name) {
        this.name = name;
        register(name, this);
    }

    /** This realm's cache settings, as properties. */
    public Property[] getCacheValues() {
        return values;
    }

    /** The value of the cache setting of that name, or null. */
    public Object getCacheValue(Object propId) {
        for (int i = 0; i < values.length; i++)
            if (values[i].getName().equals(propId)) return values[i].getObjectValue();
        return null;
    }

    private Object cached(int kind, Object key) {
        // A null key, such as an authentication without a String password, is never looked up.
        return (caches[kind] == null || key == null) ? null : caches[kind].get(key);
    }

    private Object remember(int kind, Object key, Object value) {
        // Nulls are never stored, so an unknown name or a failed check is asked of the realms
        // again every time.
        if (caches[kind] != null && key != null && value != null) caches[kind].put(key, value);
        return value;
    }

    public User getUser(String name) {
        User u = (User) cached(0, name);
        if (u != null) return u;
        u = custom.getUser(name);
        // Only users and authentication fall back to the backup realm; groups, ACLs and
        // permissions come from the custom realm alone.
        if (u == null && backup != null) u = backup.getUser(name);
        return (User) remember(0, name, u);
    }

    public Group getGroup(String name) {
        Group g = (Group) cached(1, name);
        return (g != null) ? g : (Group) remember(1, name, custom.getGroup(name));
    }

    public Acl getAcl(String name) {
        Acl a = (Acl) cached(2, name);
        return (a != null) ? a : (Acl) remember(2, name, custom.getAcl(name));
    }

    public Permission getPermission(String name) {
        Permission p = (Permission) cached(3, name);
        return (p != null) ? p : (Permission) remember(3, name, custom.getPermission(name));
    }

    /** Password checks that succeeded are kept; certificates and failures are always asked again. */
    public User authenticate(UserInfo info) {
        Object cred = (info instanceof DefaultUserInfoImpl) ? ((DefaultUserInfoImpl) info).getCredential() : null;
        // Name and password are joined by a NUL character, so name "ab" with "c" and name "a" with
        // "bc" get different keys.
        String key = (cred instanceof String && info.getName() != null) ? info.getName() + '\0' + cred : null;
        User u = (User) cached(4, key);
        if (u != null) return u;
        u = custom.authenticate(info);
        // A user the backup realm accepts is cached under the same key.
        if (u == null && backup != null) u = backup.authenticate(info);
        return (User) remember(4, key, u);
    }

    /**
     * Listing goes straight to the custom realm and leaves out backup users.
     */
    public Enumeration getUsers() {
        return custom.getUsers();
    }

    public Enumeration getGroups() {
        return custom.getGroups();
    }

    public Enumeration getAcls() {
        return custom.getAcls();
    }

    public Enumeration getPermissions() {
        return custom.getPermissions();
    }
}
