package weblogic.security.acl;

import static org.junit.Assert.*;

import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.NotOwnerException;
import java.security.acl.Permission;
import java.util.Hashtable;

import org.junit.Test;

import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.ClusterRealm;
import weblogic.security.acl.internal.TableRealm;

public class RealmRulesTest {

    private static Hashtable table(String... kv) {
        Hashtable t = new Hashtable();
        for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
        return t;
    }

    private static TableRealm realm(String name) throws NotOwnerException {
        TableRealm r = (TableRealm) Realm.getRealm(name, new DefaultUserInfoImpl("system", "secret"),
                                                   TableRealm.class.getName());
        r.load(table("system", "secret", "joe", "joepw", "ann", "annpw"),
               table("devs", "joe", "staff", "devs, ann"),
               table("read.docs", "staff", "execute.weblogic.servlet", "everyone"));
        return r;
    }

    @Test
    public void nestedGroupGrantsAndIndividualEntriesOverride() throws Exception {
        TableRealm r = realm("rules");
        User joe = r.getUser("joe"), ann = r.getUser("ann"), system = r.getUser("system");
        Permission read = r.getPermission("read");
        Acl docs = r.getAcl("docs");
        assertTrue(docs.checkPermission(joe, read));          // joe in devs in staff
        assertFalse(docs.checkPermission(system, read));      // not in staff

        r.grant(docs, joe, read, true);                       // individual denial beats group grant
        assertFalse(docs.checkPermission(joe, read));
        assertTrue(docs.checkPermission(ann, read));

        Group devs = r.getGroup("devs");
        r.grant(docs, devs, r.getPermission("write"), true);  // group denial ...
        r.grant(docs, ann, r.getPermission("write"), false);  // ... loses to individual grant
        assertTrue(docs.checkPermission(ann, r.getPermission("write")));
        r.grant(docs, r.getGroup("staff"), r.getPermission("write"), false);
        assertFalse(docs.checkPermission(joe, r.getPermission("write"))); // group deny cancels group grant

        assertTrue(r.getAcl("weblogic.servlet").checkPermission(new User("stranger"), r.getPermission("execute")));
        try {
            docs.addEntry(joe, new AclEntryImpl(joe, read));
            fail("only an owner may change an ACL");
        } catch (NotOwnerException expected) {
        }
    }

    @Test
    public void passwordsAreChecked() throws Exception {
        TableRealm r = realm(Realm.DEFAULT_NAME);
        assertEquals(r.getUser("joe"), r.authenticate(new DefaultUserInfoImpl("joe", "joepw")));
        assertNull(r.authenticate(new DefaultUserInfoImpl("joe", "annpw")));
        assertNull(r.authenticate(new DefaultUserInfoImpl("nobody", "x")));
        assertEquals("ann", Realm.getAuthenticatedName(new DefaultUserInfoImpl("ann", "annpw")));
        try {
            Realm.getAuthenticatedName(new DefaultUserInfoImpl("ann", "wrong"));
            fail("wrong password accepted");
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void clusterRealmAcceptsOnlyUsersItSigned() throws Exception {
        ClusterRealm a = (ClusterRealm) Realm.getRealm("cra", "pw1", ClusterRealm.class.getName());
        ClusterRealm b = (ClusterRealm) Realm.getRealm("crb", "pw2", ClusterRealm.class.getName());
        AuthenticatedUser au = a.certify("joe");
        assertTrue(a.verify(au));
        assertFalse(b.verify(au));
    }

    @Test
    public void securityChecksTheNearestAclAboveTheNameElseTheDefault() throws Exception {
        TableRealm r = realm("walk");
        r.load(null, null, table("send.weblogic.jms", "joe"));
        Security.init(r);
        User joe = r.getUser("joe"), system = r.getUser("system");
        Permission send = r.getPermission("send");
        Acl dflt = new AclImpl(system, "default");
        dflt.addEntry(system, new AclEntryImpl(system, send));
        Security.checkPermission("test", joe, "weblogic.jms.topic.t", send, '.', dflt); // ACL weblogic.jms
        try {
            Security.checkPermission("test", r.getUser("ann"), "weblogic.jms.topic.t", send, '.', null);
            fail("ann granted by weblogic.jms");
        } catch (SecurityException expected) {
        }
        assertTrue(Security.hasPermission("t", joe, "weblogic", send, '.'));  // no ACL above, no default: open
        Security.checkPermission("test", system, "weblogic.admin", send, '.', dflt);  // no ACL: default decides
        try {
            Security.checkPermission("test", joe, "weblogic.admin", send, '.', dflt);
            fail("joe granted by the default ACL");
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void verifyBeforeTheClusterRealmIsSetGivesNoUser() throws Exception {
        realm(Realm.DEFAULT_NAME);
        AuthenticatedUser au = ((ClusterRealm) Realm.getRealm("crc", "pw3", ClusterRealm.class.getName())).certify("joe");
        ClusterRealm was = ClusterRealm.THE_ONE;
        ClusterRealm.THE_ONE = null;
        try {
            assertNull(weblogic.security.acl.internal.Security.verify(au));
        } finally {
            ClusterRealm.THE_ONE = was;
        }
    }
}
