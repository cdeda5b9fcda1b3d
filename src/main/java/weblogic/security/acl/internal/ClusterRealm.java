package weblogic.security.acl.internal;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.Permission;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Realm;
import weblogic.security.acl.User;
import weblogic.security.acl.UserInfo;

/**
 * Issues and checks AuthenticatedUsers. The credential it is made with (the system password,
 * the same on every server of a cluster) keys an HMAC over the user's name, realm and time, so a
 * user certified by one server is accepted by the others. Lookups go to the default realm.
 */
public class ClusterRealm extends Realm {

    public static ClusterRealm THE_ONE;

    private SecretKeySpec key;

    protected void init(String name, Object credential) {
        super.init(name, credential);
        // Without a credential there is no key, and every later sign would fail.
        if (credential == null) throw new SecurityException("Cluster realm needs a credential");
        try {
            // The key is the UTF-8 bytes of the credential's string form, so servers sharing the
            // system password derive the same key.
            key = new SecretKeySpec(credential.toString().getBytes("UTF-8"), "HmacSHA1");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new SecurityException(e.toString());
        }
    }

    private byte[] sign(String user, String realmName, long time) {
        try {
            // A new Mac on each call, so concurrent signing never shares one.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            // The NUL separators keep fields apart: name "ab" with realm "c" signs differently
            // from name "a" with realm "bc".
            mac.update((user + '\0' + realmName + '\0' + time).getBytes("UTF-8"));
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e.toString());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new SecurityException(e.toString());
        }
    }

    /** An AuthenticatedUser for a name the caller has already authenticated. */
    public AuthenticatedUser certify(String userName) {
        long now = System.currentTimeMillis();
        // The realm is always DEFAULT_NAME, and the time is part of what is signed.
        return new AuthenticatedUser(userName, DEFAULT_NAME, now, sign(userName, DEFAULT_NAME, now));
    }

    /** True when the user was certified with this realm's credential and not altered since. */
    public boolean verify(AuthenticatedUser au) {
        if (au == null) return false;
        // Recomputes the HMAC from the carried fields; a change to the name, realm or time gives a
        // different value.
        return MessageDigest.isEqual(au.getSignature(),
                                     sign(au.getName(), au.getRealmName(), au.getTimeStamp()));
    }

    private static BasicRealm base() {
        BasicRealm r = Realm.getRealm(DEFAULT_NAME);
        // A missing default realm is an error, never a null result.
        if (r == null) throw new SecurityException("No realm " + DEFAULT_NAME);
        return r;
    }

    public User getUser(String name) { return base().getUser(name); }

    public User authenticate(UserInfo info) {
        if (info instanceof AuthenticatedUser) {
            AuthenticatedUser au = (AuthenticatedUser) info;
            // A forged or altered user fails like a wrong password; a valid one is looked up again
            // and is null if no longer there.
            return verify(au) ? base().getUser(au.getName()) : null;
        }
        // Any other UserInfo is checked by the default realm itself.
        return base().authenticate(info);
    }

    public Group getGroup(String name) { return base().getGroup(name); }

    public Permission getPermission(String name) { return base().getPermission(name); }

    public Acl getAcl(String name) { return base().getAcl(name); }
}
