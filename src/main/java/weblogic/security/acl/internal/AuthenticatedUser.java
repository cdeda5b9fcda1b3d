package weblogic.security.acl.internal;

import weblogic.security.acl.UserInfo;

/**
 * A user the server has authenticated, as carried between threads, requests and servers. It
 * bears a signature made by the cluster realm; ClusterRealm.verify tells a real one from a
 * forged or altered one.
 */
public final class AuthenticatedUser implements UserInfo {

    private final String name;
    private final String realmName;
    private final long timeStamp;
    private final byte[] signature;

    AuthenticatedUser(String name, String realmName, long timeStamp, byte[] signature) {
        this.name = name;
        this.realmName = realmName;
        this.timeStamp = timeStamp;
        this.signature = signature;
    }

    public String getName() { return name; }

    public String getRealmName() { return realmName; }

    public long getTimeStamp() { return timeStamp; }

    /**
     * A copy, so a caller cannot change the signature that verify later checks.
     */
    byte[] getSignature() { return (byte[]) signature.clone(); }

    public boolean equals(Object o) {
        if (!(o instanceof AuthenticatedUser)) return false;
        AuthenticatedUser a = (AuthenticatedUser) o;
        // Equal only when name, time and signature all match, so two certifications of one name at
        // different times differ.
        return name.equals(a.name) && timeStamp == a.timeStamp
            && java.util.Arrays.equals(signature, a.signature);
    }

    /**
     * Uses only fields that equals compares, so equal users always hash alike.
     */
    public int hashCode() { return name.hashCode() ^ (int) timeStamp; }

    public String toString() { return name; }
}
