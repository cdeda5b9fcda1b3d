package weblogic.security.acl;

import java.util.Hashtable;

/**
 * Base of the server's realms and the registry that finds them by name. A realm named by a
 * class is made with its no-argument constructor and given its name and credential by init.
 */
public abstract class Realm implements BasicRealm {

    /** The name a realm answers to when a user names no realm. */
    public static final String DEFAULT_NAME = "weblogic";

    /**
     * Maps names to realms. Hashtable synchronizes each get and put, so the one-argument getRealm
     * takes no lock.
     */
    private static final Hashtable realms = new Hashtable();

    protected String name;

    public String getName() { return name; }

    /** Called once, right after construction by getRealm(name, credential, className). */
    protected void init(String name, Object credential) {
        // The credential is not kept here; a subclass that needs it takes it in its own init.
        this.name = name;
    }

    /** Makes this realm the one found under the name. */
    protected static void register(String name, Realm realm) {
        realms.put(name, realm);
    }

    /** The realm registered under the name, or null. */
    public static Realm getRealm(String name) {
        return (Realm) realms.get(name);
    }

    /**
     * The realm registered under the name; if there is none, one is made from the class,
     * initialised with the credential and registered.
     */
    public static synchronized Realm getRealm(String name, Object credential, String className) {
        // Under the class lock, so two concurrent calls for the same missing name make only one
        // realm.
        Realm r = getRealm(name);
        if (r != null) return r;
        try {
            r = (Realm) Class.forName(className).newInstance();
        } catch (Exception e) {
            // Any failure (unknown class, no public no-argument constructor, not a Realm) becomes
            // a SecurityException.
            throw new SecurityException("Cannot create realm " + name + " of class " + className + ": " + e);
        }
        // Initialised before registering, so a realm found by name always has its name set.
        r.init(name, credential);
        register(name, r);
        return r;
    }

    /**
     * Checks the user's name and credential in the user's realm (the default one when it names
     * none) and returns the name it is known by there.
     */
    public static String getAuthenticatedName(UserInfo ui) throws SecurityException {
        String rn = ui.getRealmName();
        // A null realm name means DEFAULT_NAME.
        Realm r = getRealm(rn == null ? DEFAULT_NAME : rn);
        if (r == null) throw new SecurityException("No realm " + (rn == null ? DEFAULT_NAME : rn));
        User u = r.authenticate(ui);
        if (u == null) throw new SecurityException("Authentication failed for user " + ui.getName());
        // Returns the name as the realm knows it, not as the user gave it.
        return u.getName();
    }
}
