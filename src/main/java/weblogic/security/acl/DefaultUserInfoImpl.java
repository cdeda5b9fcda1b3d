package weblogic.security.acl;

import java.util.Vector;

/**
 * User information with a credential: a password (a String) or another credential object such
 * as a certificate, plus the certificates the user presented, if any.
 */
public class DefaultUserInfoImpl implements UserInfo {

    private String name;
    /**
     * A String credential is treated as a password by getPassword and by CachingRealm's cache key;
     * any other object is not.
     */
    private Object credential;
    private String realmName;
    /**
     * Null until set; hasCertificates treats null and empty alike.
     */
    private Vector certificates;

    public DefaultUserInfoImpl() {
    }

    public DefaultUserInfoImpl(String name, Object credential) {
        // No realm name, so the default realm is used.
        this(name, credential, null);
    }

    public DefaultUserInfoImpl(String name, Object credential, String realmName) {
        this.name = name;
        this.credential = credential;
        this.realmName = realmName;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getRealmName() { return realmName; }

    public void setRealmName(String realmName) { this.realmName = realmName; }

    public Object getCredential() { return credential; }

    public void setCredential(Object credential) { this.credential = credential; }

    /** The credential when it is a password, otherwise null. */
    public String getPassword() {
        return (credential instanceof String) ? (String) credential : null;
    }

    public boolean hasCertificates() {
        return certificates != null && certificates.size() > 0;
    }

    public Vector getCertificates() { return certificates; }

    public void setCertificates(Vector certificates) { this.certificates = certificates; }

    /**
     * Only the name, so messages built from this object never include the credential.
     */
    public String toString() { return name; }
}
