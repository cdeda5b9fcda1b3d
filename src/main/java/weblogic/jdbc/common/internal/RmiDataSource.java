/*
 * Serves JDBC connections to remote callers. getConnection opens a raw connection, either through
 * a configured driver or from a pool, and wraps it in ConnectionImpl and then SerialConnection
 * before returning it. The constructors only pass their arguments to the inherited data source.
 */
package weblogic.jdbc.common.internal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import weblogic.jdbc.rmi.SerialConnection;
import weblogic.jdbc.rmi.internal.ConnectionImpl;

public class RmiDataSource extends weblogic.jdbcbase.common.internal.RmiDataSource 
  implements RemoteDataSource {

  private static String POOL_URL_BASE = "jdbc20:weblogic:pool";
  private static String POOL_DRIVER_CLASS = "weblogic.jdbc20.pool.Driver";

  public RmiDataSource(String rolename) { 
    super(rolename);
  }

  public RmiDataSource(String url, String driver, Properties props) 
    throws SQLException {
    super(url, driver, props);
  }

  public RmiDataSource(String rolename, String poolname, 
    Properties props, boolean pooled) throws SQLException {
    super(rolename, poolname, props, pooled);
  }

  public Connection getConnection() throws SQLException {
    Connection conn2;
    // With useDriver set, a held driver instance is called directly, and DriverManager is used
    // when none is held. Otherwise the connection comes from getPoolConnection.
    if (useDriver) {
      if (driverInstance != null) 
	conn2 = driverInstance.connect(driverUrl, driverProps);
      else 
	conn2 = DriverManager.getConnection(driverUrl, driverProps);
    } else 
      conn2 = getPoolConnection();
    
    ConnectionImpl conn = new ConnectionImpl(conn2, driverProps);
    
    return new SerialConnection(conn);
  }


  /**
   * Supplies the pool Connection type that is built around the given ConnectionEnv.
   */
  protected Connection getPoolConnectionObj(ConnectionEnv env2) {
    return new weblogic.jdbc.pool.Connection(env2);
  }


}
