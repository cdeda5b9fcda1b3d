package weblogic.jdbc.common.internal;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import weblogic.common.ResourceException;
import weblogic.common.internal.LogOutputStream;
import weblogic.common.internal.ResourceAllocator;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.jdbc.common.JdbcServices;
import weblogic.utils.I18nString;
import weblogic.utils.TypeConversionUtils;

/**
 * The server's named JDBC connection pools (weblogic.jdbc.connectionPool.NAME=url=...,driver=...,
 * initialCapacity=..,maxCapacity=..,capacityIncrement=..,loginDelaySecs=..,testTable=..,
 * props=user=..;password=..). Pools hold ConnectionEnvs made by a ConnectionEnvFactory; a reserved
 * env goes back through release(), which cleans it (ConnectionEnv.destroy) and returns it.
 */
public class ConnectionPool implements JdbcServices {
  public static LogOutputStream log = new LogOutputStream("JDBC Pool");
  private static final Hashtable pools = new Hashtable();

  static class Pool implements ResourceAllocator {
    final String name;
    final ConnectionEnvFactory factory;
    final int max, increment;
    final String testTable;
    final Vector all = new Vector(), free = new Vector();
    boolean enabled = true;

    Pool(String name, Properties p) throws Exception {
      this.name = name;
      Properties args = new Properties();
      String a = p.getProperty("props");
      if (a != null) TypeConversionUtils.stringToDictionary(a, args, ";");
      factory = new ConnectionEnvFactory(name, p.getProperty("driver"), p.getProperty("url"),
                                         intOf(p, "loginDelaySecs", 0), args);
      int initial = intOf(p, "initialCapacity", 1);
      max = Math.max(initial, intOf(p, "maxCapacity", Math.max(initial, 1)));
      increment = Math.max(1, intOf(p, "capacityIncrement", 1));
      testTable = p.getProperty("testTable");
      grow(initial);
    }

    private void grow(int n) throws ResourceException {
      for (int i = 0; i < n && all.size() < max; i++) {
        ConnectionEnv env = (ConnectionEnv) factory.createResource();
        env.setResourceAllocator(this);
        all.addElement(env);
        free.addElement(env);
      }
    }

    synchronized ConnectionEnv reserve(Principal user, long waitMillis) throws ResourceException {
      if (!enabled) throw new ResourceException("Connection pool \"" + name + "\" is disabled");
      long end = waitMillis < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + waitMillis;
      while (free.isEmpty()) {
        if (all.size() < max) { grow(increment); continue; }
        long left = end - System.currentTimeMillis();
        if (left <= 0)
          throw new ResourceException("No connection available in pool \"" + name + "\" (" + max + " in use)");
        try { wait(left); } catch (InterruptedException e) { throw new ResourceException("Interrupted"); }
      }
      ConnectionEnv env = (ConnectionEnv) free.remove(free.size() - 1);
      if (testTable != null) {
        try { env.test("select count(*) from " + testTable); }
        catch (Exception e) {
          log.info("Connection of pool \"" + name + "\" failed its test, refreshing: " + e);
          env.refresh();
        }
      }
      env.conn.state = new ConnectionState(user);
      return env;
    }

    public synchronized void release(Object resource) {
      ConnectionEnv env = (ConnectionEnv) resource;
      if (env.conn != null) env.conn.state = null;
      if (all.contains(env) && !free.contains(env)) free.addElement(env);
      notifyAll();
    }

    synchronized void shutdown() {
      enabled = false;
      for (Enumeration e = all.elements(); e.hasMoreElements();)
        ((ConnectionEnv) e.nextElement()).destroy(true);
      all.removeAllElements();
      free.removeAllElements();
      notifyAll();
    }
  }

  static int intOf(Properties p, String key, int dflt) {
    String v = p.getProperty(key);
    return v == null ? dflt : Integer.parseInt(v.trim());
  }

  private static Pool pool(String name) throws ResourceException {
    Pool p = (Pool) pools.get(name);
    if (p == null) throw new ResourceException("No connection pool named \"" + name + "\"");
    return p;
  }

  /** Creates and fills the pool the properties describe (poolName names it). */
  public void startup(Properties props) throws Exception {
    String name = props.getProperty("poolName");
    if (name == null) throw new ResourceException("poolName missing");
    synchronized (pools) {
      if (pools.get(name) != null) throw new ResourceException("Connection pool \"" + name + "\" exists");
      pools.put(name, new Pool(name, props));
    }
    log.info("Connection pool \"" + name + "\" started");
  }

  /** Closes all connections of the pool and forgets it. */
  public static void shutdown(String name) throws ResourceException {
    Pool p = pool(name);
    pools.remove(name);
    p.shutdown();
  }

  public boolean poolExists(String name) { return pools.get(name) != null; }

  public static ConnectionEnv reserve(Principal user, String name) throws ResourceException {
    return pool(name).reserve(user, -1);
  }

  public static ConnectionEnv reserveNoWait(Principal user, String name) throws ResourceException {
    return pool(name).reserve(user, 0);
  }

  public static ConnectionEnv reserveWaitSecs(Principal user, String name, int secs) throws ResourceException {
    return pool(name).reserve(user, secs * 1000L);
  }

  /** Hands a reserved connection back: its statements are closed, open work rolled back. */
  public static void release(ConnectionEnv env) throws ResourceException {
    if (env == null) throw new ResourceException("No connection to release");
    env.destroy();
  }

  public BaseManagedObjectDef getManagedObject() {
    return new ManagedObject() {
      protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create("JDBC Connection Pools"), "/weblogic/admin/images/dbFolder.gif", null);
      }

      public BaseManagedObjectDef[] getManagedSubObjects() {
        Vector v = new Vector();
        for (Enumeration e = pools.elements(); e.hasMoreElements();) {
          Pool p = (Pool) e.nextElement();
          synchronized (p) {
            for (Enumeration c = p.all.elements(); c.hasMoreElements();)
              v.addElement(((ConnectionEnv) c.nextElement()).getManagedObject());
          }
        }
        BaseManagedObjectDef[] a = new BaseManagedObjectDef[v.size()];
        v.copyInto(a);
        return a;
      }
    };
  }
}
