package weblogic.jdbc20.common.internal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc20.rmi.internal.ConnectionImpl;

/**
 * The DataSource the server binds on JDBC 2.0 JVMs: its connections go to remote callers as JDBC
 * 2.0 remote connections (served through the stub of weblogic.jdbc.common.internal.RmiDataSource).
 */
public class RmiDataSource extends weblogic.jdbc.common.internal.RmiDataSource {
  public RmiDataSource(String poolName) { super(poolName); }

  public RmiDataSource(String url, String driver, Properties props) throws SQLException { super(url, driver, props); }

  public RmiDataSource(String driver, String urlOrPool, Properties props, boolean pooled) throws SQLException {
    super(driver, urlOrPool, props, pooled);
  }

  /**
   * Every connection is wrapped in ConnectionImpl, whether it comes from the pool, a driver
   * instance or DriverManager, so remote callers get a JDBC 2.0 remote connection.
   */
  public Connection getConnection() throws SQLException {
    Connection c;
    if (!useDriver) c = getPoolConnection();
    else if (driverInstance != null) c = driverInstance.connect(driverUrl, driverProps);
    else c = DriverManager.getConnection(driverUrl, driverProps);
    return new ConnectionImpl(c);
  }

  /**
   * Pool connections made through this data source are the JDBC 2.0 pool kind.
   */
  protected Connection getPoolConnectionObj(ConnectionEnv env) {
    return new weblogic.jdbc20.pool.Connection(env);
  }
}
