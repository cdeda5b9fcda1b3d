package weblogic.jdbc.common.internal;

import static org.junit.Assert.*;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

import weblogic.common.ResourceException;
import weblogic.jdbc.common.Pool;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.Realm;
import weblogic.security.acl.Security;
import weblogic.security.acl.internal.TableRealm;

/** A pool with an ACL: who may reserve, and the administrator freezing the users' connections. */
public class PoolAdminTest {
  /**
   * Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
   */
  private static Hashtable table(String... kv) {
    Hashtable t = new Hashtable();
    for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
    return t;
  }

  @Test
  public void reserveFollowsAclAndFreezingStopsHolders() throws Exception {
    TableRealm r = (TableRealm) Realm.getRealm("pooltest", new DefaultUserInfoImpl("system", "secret"),
                                               TableRealm.class.getName());
    // Users with their passwords, then the ACLs: joe may reserve acltest, guest holds its admin
    // entry.
    r.load(table("system", "secret", "joe", "joepw", "bob", "bobpw"), null,
           table("reserve.weblogic.jdbc.connectionPool.acltest", "joe",
                 "admin.weblogic.jdbc.connectionPool.acltest", "guest"));
    // Security state is global to the JVM, so it is reset in the finally block.
    Security.init(r);
    Properties p = new Properties();
    p.put("poolName", "acltest");
    p.put("aclName", "weblogic.jdbc.connectionPool.acltest");
    p.put("driver", "org.postgresql.Driver");
    p.put("url", "jdbc:postgresql://127.0.0.1:5432/test");
    // Only user=postgres is reported back by getProperties; the password part is not.
    p.put("props", "user=postgres;password=none");
    new ConnectionPool().startup(p);
    Pool pool = ConnectionPool.getPool("acltest");
    try {
      assertEquals("user=postgres", pool.getProperties().getProperty("props"));
      try {
        // bob exists in the realm but is not on the reserve ACL.
        ConnectionPool.reserve(r.getUser("bob"), "acltest");
        fail("bob is not on the pool's ACL");
      } catch (ResourceException expected) {
      }
      // Wrapped so calls go through the pool connection, which sees the frozen state.
      java.sql.Connection c = new weblogic.jdbc20.pool.Connection(ConnectionPool.reserve(r.getUser("joe"), "acltest"));
      // Freezing makes connections already held by users fail; enable lets the same connection
      // work again.
      pool.disableFreezingUsers();
      try {
        c.createStatement();
        fail("frozen connection still used");
      } catch (SQLException expected) {
      }
      pool.enable();
      assertTrue(c.createStatement().executeQuery("select 1").next());
      c.close();
    } finally {
      pool.shutdownHard();
      Security.init(null);
    }
    // After the hard shutdown the pool is gone from the registry.
    assertFalse(new ConnectionPool().poolExists("acltest"));
  }
}
