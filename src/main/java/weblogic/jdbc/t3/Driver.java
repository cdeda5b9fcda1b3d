package weblogic.jdbc.t3;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import weblogic.common.T3Client;
import weblogic.jdbc.common.internal.ConnectionState;
import weblogic.jdbc.common.internal.DriverMsg;

/**
 * The t3 JDBC driver: the database connection is made in a server (DriverProxy) and used through
 * it. URLs: "jdbc:weblogic:t3" with the properties weblogic.t3.serverURL (or weblogic.t3, a
 * connected T3Client), weblogic.t3.driverClassName, weblogic.t3.driverURL (or
 * weblogic.t3.connectionPoolID, weblogic.t3.connectionID), weblogic.t3.dbprops (user, password,
 * server and the server driver's own properties); or the long form
 * "jdbc:weblogic:t3:SUBPROTOCOL:REST?name=value&..." whose server driver URL is
 * "jdbc:weblogic:SUBPROTOCOL:REST" unless weblogic.t3.driverURL is given.
 */
public class Driver implements weblogic.jdbc.common.internal.JDBC4.Driver {
  public static final String URL = "jdbc:weblogic:t3";

  static {
    try {
      DriverManager.registerDriver(new Driver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url) {
    return url != null && (url.equals(URL) || url.startsWith(URL + ":") || url.startsWith(URL + "?"));
  }

  public java.sql.Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) return null;
    Properties props = new Properties();
    // The caller's Properties are copied, so the additions below never change them.
    if (info != null) props.putAll(info);
    String rest = url.substring(URL.length());
    int q = rest.indexOf('?');
    if (q >= 0) {
      for (StringTokenizer t = new StringTokenizer(rest.substring(q + 1), "&"); t.hasMoreTokens();) {
        String p = t.nextToken();
        int eq = p.indexOf('=');
        // Pairs without '=' or with an empty name are skipped. Values from the query string
        // override same-named entries in info.
        if (eq > 0) props.put(p.substring(0, eq), p.substring(eq + 1));
      }
      rest = rest.substring(0, q);
    }
    // For "jdbc:weblogic:t3:oracle:db?user=a" the rest is ":oracle:db", which gives
    // "jdbc:weblogic:oracle:db", unless weblogic.t3.driverURL is already set.
    if (rest.startsWith(":") && props.get("weblogic.t3.driverURL") == null)
      props.put("weblogic.t3.driverURL", "jdbc:weblogic" + rest);

    DriverMsg msg = new DriverMsg();
    Hashtable dbprops = (Hashtable) props.get("weblogic.t3.dbprops");
    if (dbprops == null) dbprops = props; // the short forms give user and password directly
    for (Enumeration e = dbprops.keys(); e.hasMoreElements();) {
      Object k = e.nextElement();
      Object v = dbprops.get(k);
      // Only String keys and values are sent. This leaves out objects such as a T3Client under
      // "weblogic.t3".
      if (k instanceof String && v instanceof String) msg.t3props.put(k, v);
    }
    for (Enumeration e = props.keys(); e.hasMoreElements();) {
      Object k = e.nextElement();
      Object v = props.get(k);
      // weblogic.* properties are added after the database ones, so they win on equal keys.
      if (k instanceof String && ((String) k).startsWith("weblogic.") && v instanceof String) msg.t3props.put(k, v);
    }
    msg.username = (String) dbprops.get("user");
    msg.password = (String) dbprops.get("password");
    msg.server = (String) dbprops.get("server");

    T3Client t3 = (T3Client) props.get("weblogic.t3");
    // The driver ends the client on failure, or on Connection.close, only when it created the
    // client itself.
    boolean own = t3 == null;
    try {
      if (own) {
        String server = props.getProperty("weblogic.t3.serverURL");
        if (server == null) throw new SQLException("No weblogic.t3.serverURL or weblogic.t3 given for " + url);
        t3 = new T3Client(server, props.getProperty("weblogic.t3.user"), props.getProperty("weblogic.t3.password"));
        t3.connect();
      }
      Object state = Connection.call(t3, "weblogic.jdbc.common.internal.DriverProxy", msg);
      // Anything other than a ConnectionState means no connection was handed out.
      if (!(state instanceof ConnectionState))
        throw new SQLException("The server could not hand out a connection for " + url);
      return newConnection(t3, own, ((ConnectionState) state).sessionid);
    } catch (SQLException e) {
      // A client created here is disconnected before the failure is rethrown, so a failed connect
      // leaves no open client.
      if (own && t3 != null) try { t3.disconnect(); } catch (Exception ignore) {}
      throw e;
    } catch (Exception e) {
      if (own && t3 != null) try { t3.disconnect(); } catch (Exception ignore) {}
      throw new SQLException(e.toString());
    }
  }

  /** Connections are of JDBC 2.0 level (weblogic.jdbc20.t3), the level java.sql callers expect. */
  protected Connection newConnection(T3Client t3, boolean ownsClient, String id) {
    // The declared return type requires this class to extend weblogic.jdbc.t3.Connection.
    return new weblogic.jdbc20.t3.Connection(t3, ownsClient, id);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() { return 1; }

  public int getMinorVersion() { return 0; }

  public boolean jdbcCompliant() { return false; }
}
