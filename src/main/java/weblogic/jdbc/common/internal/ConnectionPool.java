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
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.MetaData;
import weblogic.jdbc.common.JdbcServices;
import weblogic.security.acl.PermissionImpl;
import weblogic.security.acl.Security;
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
  /**
   * Started pools by name. startup locks it so that each name is used only once.
   */
  private static final Hashtable pools = new Hashtable();

  /** One named pool; also its managed object, whose remote face is weblogic.jdbc.common.Pool. */
  static class Pool extends ManagedObject implements ResourceAllocator, weblogic.jdbc.common.Pool {
    final String name, aclName;
    final Properties props;
    final ConnectionEnvFactory factory;
    final int initial, max, increment;
    final String testTable;
    /**
     * all holds every open connection of the pool; free is the part of it not reserved now. A
     * connection is in use if it is in all but not in free.
     */
    final Vector all = new Vector(), free = new Vector();
    boolean enabled = true;

    Pool(String name, Properties p) throws Exception {
      this.name = name;
      // Copied so that later changes to the caller's properties reach neither the settings nor
      // getProperties.
      props = (Properties) p.clone();
      // Without aclName, check lets every user through.
      aclName = p.getProperty("aclName");
      Properties args = new Properties();
      String a = p.getProperty("props");
      // The driver arguments are split on ';': user=a;password=b gives two entries.
      if (a != null) TypeConversionUtils.stringToDictionary(a, args, ";");
      factory = new ConnectionEnvFactory(name, p.getProperty("driver"), p.getProperty("url"),
                                         intOf(p, "loginDelaySecs", 0), args);
      initial = intOf(p, "initialCapacity", 1);
      // max is never below initial: initialCapacity 5 with maxCapacity 3 gives 5.
      max = Math.max(initial, intOf(p, "maxCapacity", Math.max(initial, 1)));
      // At least 1, so a reserve below max always opens at least one connection.
      increment = Math.max(1, intOf(p, "capacityIncrement", 1));
      testTable = p.getProperty("testTable");
      // A failed connection makes the constructor throw, so the pool is never registered.
      grow(initial);
    }

    private void grow(int n) throws ResourceException {
      // Stops at max: with 9 open, max 10 and increment 5, only 1 is opened.
      for (int i = 0; i < n && all.size() < max; i++) {
        ConnectionEnv env = (ConnectionEnv) factory.createResource();
        // Lets the env hand itself back to this pool's release.
        env.setResourceAllocator(this);
        all.addElement(env);
        free.addElement(env);
      }
    }

    /** Refuses the user unless the pool's ACL (if any) grants it the permission. */
    void check(Principal user, String perm) throws ResourceException {
      if (aclName != null && !Security.hasPermission("JDBC Pool", user, aclName, new PermissionImpl(perm), '.'))
        throw new ResourceException("User " + (user == null ? null : user.getName()) + " does not have permission "
                                    + perm + " on connection pool \"" + name + "\"");
    }

    synchronized ConnectionEnv reserve(Principal user, long waitMillis) throws ResourceException {
      check(user, "reserve");
      // A negative wait means no limit and 0 means fail at once; otherwise it is a deadline, such
      // as now plus 5000 ms.
      long end = waitMillis < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + waitMillis;
      while (true) {
        // Checked on every pass, so a caller waiting while the pool is disabled fails when it
        // wakes.
        if (!enabled) throw new ResourceException("Connection pool \"" + name + "\" is disabled");
        if (!free.isEmpty()) break;
        // Grow before waiting, then loop to check again, since grow may have added nothing.
        if (all.size() < max) { grow(increment); continue; }
        long left = end - System.currentTimeMillis();
        if (left <= 0)
          throw new ResourceException("No connection available in pool \"" + name + "\" (" + max + " in use)");
        // wait releases the lock. release, enable and shutdown call notifyAll, and the loop checks
        // everything again after every wake-up.
        try { wait(left); } catch (InterruptedException e) { throw new ResourceException("Interrupted"); }
      }
      // Takes the connection freed most recently.
      ConnectionEnv env = (ConnectionEnv) free.remove(free.size() - 1);
      if (testTable != null) {
        // A failed test refreshes the connection instead of failing the reservation.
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
      // Ignores connections no longer in all (dropped or shut down) and repeated releases, so free
      // stays a subset of all with no duplicates.
      if (all.contains(env) && !free.contains(env)) free.addElement(env);
      // Wakes callers waiting in reserve and shutdownSoft.
      notifyAll();
    }

    synchronized void shutdown() {
      // Disabled first, so callers woken below fail instead of taking a closed connection.
      enabled = false;
      for (Enumeration e = all.elements(); e.hasMoreElements();)
        ((ConnectionEnv) e.nextElement()).destroy(true);
      all.removeAllElements();
      free.removeAllElements();
      notifyAll();
    }

    // ----- the remote face, for the calling user

    public Object reserve() throws Exception { return connection(reserve(Security.getCurrentUser(), -1)); }

    public Object reserveNoWait() throws Exception { return connection(reserve(Security.getCurrentUser(), 0)); }

    public Object reserveWaitSecs(int secs) throws Exception {
      // Multiplied as a long: 3,000,000 s gives 3,000,000,000 ms without int overflow. A negative
      // secs waits without limit.
      return connection(reserve(Security.getCurrentUser(), secs * 1000L));
    }

    /** A remote connection (it goes to a remote caller as its stub) over the pool connection. */
    private static Object connection(ConnectionEnv env) {
      return new weblogic.jdbc20.rmi.internal.ConnectionImpl(new weblogic.jdbc20.pool.Connection(env));
    }

    public Properties getProperties() throws Exception {
      // Works on a copy, so dropping the password below leaves the stored settings intact.
      Properties p = (Properties) props.clone();
      String a = p.getProperty("props");
      if (a != null) {
        Properties args = new Properties();
        TypeConversionUtils.stringToDictionary(a, args, ";");
        // Only the password entry is dropped. The other arguments are joined again with ';',
        // possibly in a different order.
        args.remove("password");
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = args.propertyNames(); e.hasMoreElements();) {
          String k = (String) e.nextElement();
          sb.append(sb.length() == 0 ? "" : ";").append(k).append('=').append(args.getProperty(k));
        }
        p.put("props", sb.toString());
      }
      return p;
    }

    /** The connections handed out now. */
    private Vector inUse() {
      Vector v = new Vector();
      for (Enumeration e = all.elements(); e.hasMoreElements();) {
        Object o = e.nextElement();
        if (!free.contains(o)) v.addElement(o);
      }
      return v;
    }

    public synchronized void disableDroppingUsers() throws Exception {
      check(Security.getCurrentUser(), "admin");
      // Removed from all before destroy, so their release does not put them back on free.
      enabled = false;
      for (Enumeration e = inUse().elements(); e.hasMoreElements();) {
        ConnectionEnv env = (ConnectionEnv) e.nextElement();
        all.removeElement(env);
        env.destroy(true);
      }
    }

    public synchronized void disableFreezingUsers() throws Exception {
      check(Security.getCurrentUser(), "admin");
      enabled = false;
      for (Enumeration e = inUse().elements(); e.hasMoreElements();) ((ConnectionEnv) e.nextElement()).disable();
    }

    public synchronized void enable() throws Exception {
      check(Security.getCurrentUser(), "admin");
      enabled = true;
      // Every connection, free or reserved, is enabled again, which undoes disableFreezingUsers.
      for (Enumeration e = all.elements(); e.hasMoreElements();) ((ConnectionEnv) e.nextElement()).enable();
      notifyAll();
    }

    public synchronized void reset() throws Exception {
      check(Security.getCurrentUser(), "reset");
      // Only free connections are refreshed; reserved ones are left alone.
      for (Enumeration e = free.elements(); e.hasMoreElements();) ((ConnectionEnv) e.nextElement()).refresh();
    }

    public synchronized void shrink() throws Exception {
      check(Security.getCurrentUser(), "shrink");
      // Closes only free connections above initial: with 8 open, 5 free and initial 4, it closes
      // 4.
      while (!free.isEmpty() && all.size() > initial) {
        ConnectionEnv env = (ConnectionEnv) free.remove(free.size() - 1);
        all.removeElement(env);
        env.destroy(true);
      }
    }

    public void shutdownHard() throws Exception {
      check(Security.getCurrentUser(), "admin");
      // Removed from the table first, so new lookups fail at once; shutdown then takes the pool's
      // lock.
      pools.remove(name);
      shutdown();
    }

    public synchronized void shutdownSoft() throws Exception {
      check(Security.getCurrentUser(), "admin");
      // Disabled first, so that no new reservation starts. The loop waits, with the lock released,
      // until every reserved connection has come back through release.
      enabled = false;
      while (free.size() < all.size()) wait();
      pools.remove(name);
      shutdown();
    }

    protected MetaData getManagedObjectMetaData() {
      return new MetaData(I18nString.create(name), "/weblogic/admin/images/dbFolder.gif", null);
    }

    /**
     * The order must match the values built in getManagedProperties, index for index.
     */
    private static final ManagedPropertyInfo[] INFO = {
      new ManagedPropertyInfo("Driver", "Driver", "JDBC driver class of the pool's connections"),
      new ManagedPropertyInfo("URL", "URL", "Database URL of the pool's connections"),
      new ManagedPropertyInfo("InitialCapacity", "Initial capacity", "Connections opened when the pool starts"),
      new ManagedPropertyInfo("MaxCapacity", "Maximum capacity", "Most connections the pool opens"),
      new ManagedPropertyInfo("CapacityIncrement", "Capacity increment", "Connections opened at a time as the pool grows"),
      new ManagedPropertyInfo("Connections", "Connections", "Connections open now", 2, 0, null, null),
      new ManagedPropertyInfo("InUse", "In use", "Connections reserved now", 2, 0, null, null),
      new ManagedPropertyInfo("Enabled", "Enabled", "Whether the pool hands out connections", 2, 0, null, null)};

    public synchronized BaseManagedPropertyDef[] getManagedProperties() {
      Object[] v = {props.getProperty("driver"), props.getProperty("url"), new Integer(initial), new Integer(max),
                    new Integer(increment), new Integer(all.size()), new Integer(inUse().size()), Boolean.valueOf(enabled)};
      BaseManagedPropertyDef[] p = new BaseManagedPropertyDef[v.length];
      for (int i = 0; i < v.length; i++) p[i] = new InfoManagedProperty(INFO[i], v[i]);
      return filterProperties(p, getReadPermission());
    }

    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
      BaseManagedObjectDef[] a = new BaseManagedObjectDef[all.size()];
      for (int i = 0; i < a.length; i++) a[i] = ((ConnectionEnv) all.elementAt(i)).getManagedObject();
      return a;
    }
  }

  static int intOf(Properties p, String key, int dflt) {
    String v = p.getProperty(key);
    // A missing key gives dflt. A value that is not a number throws NumberFormatException, which
    // fails the pool's startup.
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
    // The check and the put happen under one lock, so two startups of one name cannot both
    // succeed. The pool's connections open while the lock is held.
    synchronized (pools) {
      if (pools.get(name) != null) throw new ResourceException("Connection pool \"" + name + "\" exists");
      pools.put(name, new Pool(name, props));
    }
    log.info("Connection pool \"" + name + "\" started");
  }

  /** Closes all connections of the pool and forgets it. */
  public static void shutdown(String name) throws ResourceException {
    Pool p = pool(name);
    // Removed from the table before its connections close, so new reservations fail at once.
    pools.remove(name);
    p.shutdown();
  }

  public boolean poolExists(String name) { return pools.get(name) != null; }

  /** The named pool's managed object. */
  public static weblogic.jdbc.common.Pool getPool(String name) throws ResourceException { return pool(name); }

  public static ConnectionEnv reserve(Principal user, String name) throws ResourceException {
    // Waits for a free connection without limit.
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
        BaseManagedObjectDef[] a = new BaseManagedObjectDef[0];
        // A snapshot of the pools as they are now; pools started later are not included.
        return (BaseManagedObjectDef[]) pools.values().toArray(a);
      }
    };
  }
}
