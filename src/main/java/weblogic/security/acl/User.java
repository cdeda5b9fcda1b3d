package weblogic.security.acl;

import java.io.Serializable;
import java.security.Principal;

/**
 * A user of a realm; users with the same name are equal. It is a
 * java.security.Identity because EJB's getCallerIdentity hands the current user out as one.
 */
public class User extends java.security.Identity implements Principal, Serializable {

    private final String name;
    private final String realmName;
    /**
     * Not serialized; getRealm finds the realm again by realmName.
     */
    private transient BasicRealm realm;

    public User(String name) {
        this(name, null);
    }

    public User(String name, BasicRealm realm) {
        super(name);
        this.name = name;
        this.realm = realm;
        // A User made without a realm has a null realmName and equals only realm-less users of the
        // same name.
        this.realmName = (realm == null) ? null : realm.getName();
    }


    /** The realm the user was made by; after deserialization it is looked up by name. */
    public BasicRealm getRealm() {
        if (realm == null && realmName != null) realm = Realm.getRealm(realmName);
        return realm;
    }

    protected boolean identityEquals(java.security.Identity o) {
        if (!(o instanceof User)) return false;
        User u = (User) o;
        return name.equals(u.name)
            && (realmName == null ? u.realmName == null : realmName.equals(u.realmName));
    }

    /**
     * Uses the name only; users that identityEquals accepts share a name, so they share a hash.
     */
    public int hashCode() { return name.hashCode(); }

    public String toString() { return name; }
}
