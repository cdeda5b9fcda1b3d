package weblogic.jdbc20.jts;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import weblogic.security.acl.Security;
import weblogic.transaction.utils.TxUtils;

/**
 * JDBC driver for transactional pool connections: "jdbc20:weblogic:jts:POOL" (also "jdbc:weblogic:jts:POOL").
 * Inside a transaction the connection joins it (its xid is the transaction's string form; one
 * connection per transaction and pool, enlisted with the transaction's coordinator) and the
 * transaction is tagged with getMyURL() under "JDBC"; outside one it runs with autocommit.
 * weblogic.t3.waitSecondsForConnection sets how long to wait for a pool connection (default 10).
 */
public class Driver implements weblogic.jdbc.common.internal.JDBC4.Driver {
  static {
    // Loading the class registers the driver with DriverManager; a failed registration is ignored.
    try { DriverManager.registerDriver(new Driver()); } catch (SQLException e) { }
  }

  public static String getMyURL() { return "jdbc20:weblogic:jts"; }

  public boolean acceptsURL(String url) {
    return url != null && (url.startsWith("jdbc20:weblogic:jts:") || url.startsWith("jdbc:weblogic:jts:"));
  }

  public java.sql.Connection connect(String url, Properties props) throws SQLException {
    if (!acceptsURL(url)) return null;
    // Everything after the first "jts:" is the pool name, e.g. "jdbc:weblogic:jts:orders" gives
    // "orders".
    String pool = url.substring(url.indexOf("jts:") + 4);
    String w = props == null ? null : props.getProperty("weblogic.t3.waitSecondsForConnection");
    String xid = null;
    try {
      Object tx = TxUtils.getTransaction();
      // The xid is the transaction's string form; with no transaction it stays null.
      if (tx != null) xid = String.valueOf(tx);
    } catch (javax.transaction.SystemException e) {
      throw new SQLException("Exception obtaining transaction:" + e.getMessage());
    }
    // Inside a transaction, the connection that joined it for this pool is handed out again.
    weblogic.jdbcbase.jts.Connection joined = weblogic.jdbcbase.jts.Connection.getConnAssociatedWithTx(xid);
    // A joined connection is reused only for the same pool; for another pool a new connection is
    // made.
    if (joined != null && pool.equals(joined.getPool())) return (java.sql.Connection) joined;
    // The wait defaults to 10 seconds. A value that is not a number throws NumberFormatException.
    return new weblogic.jdbc20.jts.Connection(Security.getCurrentUser(), pool, w == null ? 10 : Integer.parseInt(w.trim()), xid);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }

  public int getMajorVersion() { return 2; }

  public int getMinorVersion() { return 0; }

  public boolean jdbcCompliant() { return true; }
}
