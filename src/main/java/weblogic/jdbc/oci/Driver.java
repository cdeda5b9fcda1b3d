package weblogic.jdbc.oci;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The OCI (type 2) driver for URLs jdbc:weblogic:oracle[:server]; properties user, password,
 * server (the service name when the URL has none). Needs the native layer: without it connect
 * throws UnsatisfiedLinkError.
 */
public class Driver implements weblogic.jdbc.common.internal.JDBC4.Driver {
  public static final String URL = "jdbc:weblogic:oracle";

  static {
    // Registration runs once, when the class is loaded.
    try {
      DriverManager.registerDriver(new Driver());
    } catch (SQLException e) {
      // A failed registration fails class initialisation, so the driver cannot be half loaded.
      throw new RuntimeException(e.toString());
    }
  }

  public boolean acceptsURL(String url) {
    // Only the exact prefix or the prefix followed by ':' is accepted. "jdbc:weblogic:oracle2" is
    // rejected.
    return url != null && (url.equals(URL) || url.startsWith(URL + ":"));
  }

  public java.sql.Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) return null;
    // A null info is read as no properties, so user and password become "".
    Properties p = info == null ? new Properties() : info;
    // For "jdbc:weblogic:oracle:db1" the server is "db1". For a bare URL it is the "server"
    // property, or "" when that is absent.
    String server = url.length() > URL.length() ? url.substring(URL.length() + 1) : p.getProperty("server", "");
    weblogic.jdbc20.oci.Connection c = new weblogic.jdbc20.oci.Connection();
    try {
      c.open(p.getProperty("user", ""), p.getProperty("password", ""), server, p);
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      // Any other failure of open becomes an SQLException that carries only its message.
      throw new SQLException(e.getMessage());
    }
    return c;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    String[] names = { "user", "password", "server" };
    DriverPropertyInfo[] r = new DriverPropertyInfo[names.length];
    for (int i = 0; i < names.length; i++) {
      r[i] = new DriverPropertyInfo(names[i], info == null ? null : info.getProperty(names[i]));
      // user and password are marked required and server is not.
      r[i].required = i < 2;
    }
    return r;
  }

  public int getMajorVersion() { return 2; }
  public int getMinorVersion() { return 0; }
  public boolean jdbcCompliant() { return false; }
}
