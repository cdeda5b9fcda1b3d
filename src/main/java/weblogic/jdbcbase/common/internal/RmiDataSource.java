package weblogic.jdbcbase.common.internal;

import java.io.PrintWriter;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.security.acl.Security;

/**
 * What the server binds for weblogic.jdbc.DataSource.NAME=POOL (connections reserved from the
 * pool for the calling user) and weblogic.jdbc.TXDataSource (connections from a driver by URL,
 * e.g. the JTS driver over a pool). Subclasses wrap the connections for their remote protocol.
 */
public abstract class RmiDataSource implements Cloneable {
  protected String poolName;
  protected boolean useDriver;
  protected java.sql.Driver driverInstance;
  protected String driverUrl;
  protected Properties driverProps = new Properties();
  /**
   * Transient: the log writer and asUser are not carried when a subclass instance is serialized.
   */
  private transient PrintWriter logWriter;
  private int loginTimeout;
  /** Set on the copy getConnection(user, password) works with. */
  private transient Principal asUser;

  /** Connections of the named pool. */
  public RmiDataSource(String poolName) { this.poolName = poolName; }

  /** Connections from the driver class (null: DriverManager) at url. */
  public RmiDataSource(String url, String driver, Properties props) throws SQLException {
    useDriver = true;
    driverUrl = url;
    // A null props keeps the empty default.
    if (props != null) driverProps = props;
    if (driver != null) {
      try {
        // Any failure here, including a class that is not a java.sql.Driver, becomes an
        // SQLException.
        driverInstance = (java.sql.Driver) Class.forName(driver).newInstance();
      } catch (Exception e) {
        throw new SQLException("Cannot load JDBC driver " + driver + ": " + e);
      }
    }
  }

  /** With pooled set, driver is a driver class and url its URL (the TX form); else a pool's name. */
  public RmiDataSource(String driver, String urlOrPool, Properties props, boolean pooled) throws SQLException {
    // Unpooled, url and driver go as null so no driver class is loaded; the pool form is then set
    // below.
    this(pooled ? urlOrPool : null, pooled ? driver : null, props);
    if (!pooled) {
      useDriver = false;
      poolName = urlOrPool;
    }
  }

  public abstract Connection getConnection() throws SQLException;

  /** The wrapper the subclass's protocol hands out around a reserved pool connection. */
  protected abstract Connection getPoolConnectionObj(ConnectionEnv env);

  protected Connection getPoolConnection() throws SQLException {
    // A user set by getConnection(user, password) wins over the thread's current user.
    Principal user = asUser != null ? asUser : Security.getCurrentUser();
    try {
      // A positive login timeout bounds the wait for a free connection to that many seconds; 0 or
      // less reserves without that bound.
      return getPoolConnectionObj(loginTimeout > 0 ? ConnectionPool.reserveWaitSecs(user, poolName, loginTimeout)
                                                   : ConnectionPool.reserve(user, poolName));
    } catch (Exception e) {
      // Failures of the reservation and of the wrapper both end up here, reported by message only.
      throw new SQLException("Cannot reserve a connection of pool \"" + poolName + "\": " + e.getMessage());
    }
  }

  /**
   * As the named user: the driver gets user and password; a pool connection is reserved for the
   * user the realm authenticates. Works on a copy so getConnection() wraps it as usual.
   */
  public Connection getConnection(String user, String password) throws SQLException {
    RmiDataSource as;
    // The clone is shallow, so driverProps is copied before user and password go in; this
    // instance's settings stay unchanged.
    try { as = (RmiDataSource) clone(); } catch (CloneNotSupportedException e) { throw new SQLException(e.toString()); }
    if (useDriver) {
      as.driverProps = (Properties) driverProps.clone();
      if (user != null) as.driverProps.put("user", user);
      if (password != null) as.driverProps.put("password", password);
    } else if ((as.asUser = Security.getUser(user, password)) == null) {
      throw new SQLException("User " + user + " not authenticated");
    }
    // The subclass's getConnection runs on the copy and so sees the copied props or asUser.
    return as.getConnection();
  }

  public PrintWriter getLogWriter() throws SQLException { return logWriter; }

  public void setLogWriter(PrintWriter out) throws SQLException { logWriter = out; }

  public int getLoginTimeout() throws SQLException { return loginTimeout; }

  public void setLoginTimeout(int seconds) throws SQLException { loginTimeout = seconds; }
}
