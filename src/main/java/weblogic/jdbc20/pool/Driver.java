package weblogic.jdbc20.pool;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.security.acl.Security;

/**
 * JDBC driver for the server's connection pools: "jdbc20:weblogic:pool:NAME" (or
 * "jdbc:weblogic:pool[:NAME]" with the name in the property connectionPoolID). It reserves a
 * connection of the pool for the current user and hands it out as a pool Connection, whose
 * close() gives it back. weblogic.t3.waitForConnection=false fails at once when the pool is
 * exhausted; weblogic.t3.waitSecondsForConnection=N waits up to N seconds; otherwise it waits.
 */
public class Driver implements weblogic.jdbc.common.internal.JDBC4.Driver {
  static {
    try { DriverManager.registerDriver(new Driver()); } catch (SQLException e) { }
  }

  public boolean acceptsURL(String url) {
    return url != null && (url.startsWith("jdbc20:weblogic:pool") || url.startsWith("jdbc:weblogic:pool"));
  }

  public java.sql.Connection connect(String url, Properties props) throws SQLException {
    // Returning null rather than throwing lets DriverManager try the other registered drivers.
    if (!acceptsURL(url)) return null;
    if (props == null) props = new Properties();
    // This takes the text after the first "pool". "jdbc20:weblogic:pool:demo" gives ":demo", so
    // the name is "demo". "jdbc:weblogic:pool" gives "", so the name comes from connectionPoolID.
    // Any text not starting with ":", as in "poolX", is also dropped in favour of the property.
    String name = url.substring(url.indexOf("pool") + 4);
    name = name.startsWith(":") ? name.substring(1) : props.getProperty("connectionPoolID");
    if (name == null || name.length() == 0) throw new SQLException("No connection pool named in " + url);
    // waitSecondsForConnectionSecs is read only when waitSecondsForConnection is absent.
    String secs = props.getProperty("weblogic.t3.waitSecondsForConnection",
                                    props.getProperty("weblogic.t3.waitSecondsForConnectionSecs"));
    ConnectionEnv env;
    try {
      // waitForConnection=false wins over any wait seconds. A seconds value of 0 or less falls
      // through to reserve(). A non-numeric value throws NumberFormatException, which becomes the
      // SQLException below.
      if ("false".equalsIgnoreCase(props.getProperty("weblogic.t3.waitForConnection")))
        env = ConnectionPool.reserveNoWait(Security.getCurrentUser(), name);
      else if (secs != null && Integer.parseInt(secs.trim()) > 0)
        env = ConnectionPool.reserveWaitSecs(Security.getCurrentUser(), name, Integer.parseInt(secs.trim()));
      else
        env = ConnectionPool.reserve(Security.getCurrentUser(), name);
    } catch (Exception e) {
      throw new SQLException("Could not reserve a connection of pool \"" + name + "\": " + e.getMessage());
    }
    return makeConnection(env);
  }

  /**
   * Overriding this changes the Connection class handed out for a reserved env.
   */
  protected java.sql.Connection makeConnection(ConnectionEnv env) { return new Connection(env); }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }

  public int getMajorVersion() { return 2; }

  public int getMinorVersion() { return 0; }

  public boolean jdbcCompliant() { return true; }
}
