package weblogic.jdbc.common.internal;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Hashtable;
import java.util.Properties;

import weblogic.common.T3Exception;
import weblogic.common.T3Executable;
import weblogic.common.internal.WLDriverPropertyInfo;
import weblogic.common.internal.WLSQLException;
import weblogic.common.internal.WLSQLWarning;
import weblogic.security.acl.Security;
import weblogic.t3.srvr.ClientContext;
import weblogic.t3.srvr.ExecutionContext;
import weblogic.workspace.server.Workspace;

/**
 * Server-side handler for a DriverMsg. It either returns driver property info, reserves a pooled
 * connection, returns a client's cached connection, or opens a new one.
 */
public class DriverProxy implements T3Executable, weblogic.jdbc.common.internal.Msg
{
  //--------------------------------------------------------------------------
  public void initialize()
  {
  }

  //--------------------------------------------------------------------------
  public void destroy()
  {
  }

  private boolean checked = false;

  //--------------------------------------------------------------------------
  // reserve a pooled connection or create a new one for the client
  public Object execute( ExecutionContext context, Object argument ) throws Exception
  {
    DriverMsg msg = (DriverMsg) argument;

    Properties t3props = msg.t3props;

    ClientContext client = (ClientContext) context;

    Driver driver = null;

    try {

    String driverClassName = (String) t3props.getProperty("weblogic.t3.driverClassName");
    String url = (String) t3props.getProperty("weblogic.t3.driverURL");
    String id = (String) t3props.getProperty("weblogic.t3.connectionID");
    String poolid = (String) t3props.getProperty("weblogic.t3.connectionPoolID");
    String useorlon = (String) t3props.getProperty("weblogic.oci.useorlon");

    // The key only has to be present, with any value. No connection is made on this path.
    if (t3props.get("weblogic.t3.getTwoTierDriverProps") != null) {
      try {
        Class.forName(driverClassName).newInstance();
      }
      catch (ClassNotFoundException cnfe) {
        throw new SQLException("JDBC Driver class " + driverClassName + " not found in CLASSPATH");
      }
      catch (Exception e) {
        // Failures other than ClassNotFoundException are only logged. getDriver can still find a
        // driver that was registered before the failure.
        DriverManager.println("The driver class " + driverClassName +
          " throws an exception when Class.forName(" + driverClassName +
          ").newInstance\n" +
          "is executed:\n" + e.getMessage());
      }

      driver = DriverManager.getDriver(url);

      if (driver == null) {
        throw new SQLException("DriverManager finds no JDBC driver that handles the URL " +
                               "'" + url + "'");
      }

      return WLDriverPropertyInfo.makeWLDriverPropArray((driver.getPropertyInfo(url, t3props)));
    }

//--------------------------------------------------------------------------
// make a connection
// a pool id reserves a connection from that pool;
// a connection id returns the client's cached connection if there is one;
// otherwise a new physical connection is made
//--------------------------------------------------------------------------
    if (poolid != null) { // part of a pool
      Object env = null;
      // Waiting stays on unless the flag is "false" in any case. Negative or unparsable seconds
      // become 0, which means a plain blocking reserve.
      int wait = 1;
      int waitSecs = 0;
      String waitFlag = (String) msg.t3props.get("weblogic.t3.waitForConnection");
      if (waitFlag != null &&
          waitFlag.equalsIgnoreCase("false")) wait = 0;
           String waitSecsText = (String) msg.t3props.get("weblogic.t3.waitSecondsForConnection");
      if (waitSecsText != null) {
        try {
          Integer secs = Integer.valueOf(waitSecsText);
          waitSecs = secs.intValue();
          if (waitSecs < 0) waitSecs = 0;
        }
        catch (Exception e) {
        }

      }

      // No-wait overrides a wait time: waitForConnection=false with waitSecondsForConnection=10
      // calls reserveNoWait.
      if (wait == 0) env = ConnectionPool.reserveNoWait(Security.getCurrentUser(), poolid);

      else if (waitSecs > 0) env = ConnectionPool.reserveWaitSecs(Security.getCurrentUser(), poolid,
        waitSecs);
      else env = ConnectionPool.reserve(Security.getCurrentUser(), poolid);

      ((ConnectionEnv) env).conn.state = msg.state;
      
      // If the client context cannot take the connection, it goes back to the pool and the caller
      // gets "OK" in place of a state.
      try {
        addToClientContext(client, (ConnectionEnv) env);
      }
      catch(Exception e) {
        ConnectionPool.release((ConnectionEnv) env);
        return("OK");
      }
      return ((ConnectionEnv) env).conn.state;
    }
// now deal with non-pool connections

    if (id != null) { // try to get a previous, cached one from client context
      // A cached id returns the existing connection's state. The driver, URL and credentials in
      // this message are not used.
      if (((Hashtable) client).containsKey(id)) {
        DriverManager.println("Returning cached connection: " + id);
        return ((ConnectionEnv) ((Workspace) client).get(id)).conn.state;
      }
      else { // no connection, let's use classname and url to make one
        // if we don't have these just throw an exception
        if (driverClassName == null ||
            url == null) {
          throw new weblogic.common.T3Exception("Connection \"" +
            id + "\" doesn't exist");
        }
      }
    }

    // if we get here we need to actually make a connection

     DriverManager.println("Loading driver class: " +
      driverClassName);
    // Any instantiation failure other than ClassNotFoundException leaves driver null, and then
    // DriverManager alone makes the connection.
    try {
      Class driverClass = Class.forName(driverClassName);
      driver = (Driver) driverClass.newInstance();
    }
    catch (ClassNotFoundException cnfe) {
      throw new SQLException("JDBC Driver class " + driverClassName + " not found in CLASSPATH");
    }
    catch (Exception e) {

      DriverManager.println("The driver class " + driverClassName +
        " throws an exception when Class.forName(" + driverClassName +
        ").newInstance\n" +
        "is executed:\n" + e.getMessage());
    }

    // Credentials are written into the message's own t3props, and that same Properties object goes
    // to the driver.
    if (msg.username != null) t3props.put("user", msg.username);

    if (msg.password != null) t3props.put("password", msg.password);

    if (msg.server != null) t3props.put("server", msg.server);

    if (useorlon != null) t3props.put("useorlon", useorlon);
      // Direct connections are built with a statement cache size of 0, unlike pool connections.
      ConnectionEnv env = new ConnectionEnv(0);
      env.conn = new ConnectionHolder();
      env.conn.state = msg.state;
      if (driver == null) {
          env.setConnection(DriverManager.getConnection(url, t3props)); 
      } else {
          // First try to connect through the driver. On failure fall back to the
          // DriverManager, unless the SQL state is 08006 or the message reports
          // a Cloudscape system shutdown.
          try {
              java.sql.Connection c = driver.connect(url, t3props);
              // null: the driver does not take the URL; the DriverManager then says no driver does
              env.setConnection(c != null ? c : DriverManager.getConnection(url, t3props));
          } catch (SQLException se) {
              // Every other SQLException from the driver is retried once through DriverManager,
              // and an error from that retry propagates.
              if (se.getSQLState() != null) {
                  if (se.getSQLState().compareTo("08006") == 0) throw se;
              } else if (se.getMessage().compareTo("CloudscapeSystemShutdown") == 0) throw se;
              env.setConnection(DriverManager.getConnection(url, t3props));
          }
     }
     // id may be null here when no connection id was sent.
     env.setCacheName(id);
     try {
       addToClientContext(client, env);
     }
     catch (Exception e) {
       // The new physical connection is destroyed, not left open, when the client context cannot
       // take it.
       env.destroy();
       throw new SQLException("Client destroyed while obtaining connection: "+e.getMessage());
   }
   // only cache in the workspace if the connection is marked as cached
   if (env.isCached()) {((Workspace) client).put(id, env);}
     return env.conn.state;
  

    }
    catch (SQLWarning sqlW) {

      // Must come before the SQLException catch because SQLWarning is a subclass of SQLException.
      throw getWLSQLFromSQLWarning(sqlW);

    } catch (SQLException se) {
      throw getWLSQLFromSQLException(se);
    }
  }

//--------------------------------------------------------------------------
  // add passed connection context to client context
  // this reserves it
  private String addToClientContext(ClientContext client, ConnectionEnv env)
  {
    // The key returned by private_putUnique becomes the session id stored in the connection state.
    return env.conn.state.sessionid = ((Workspace) client).private_putUnique(env);
  }

  public String executeClassName() {
    return null;
  }

  /**
   * Converts a SQLWarning chain into a WLSQLWarning chain. Return null if
   * sqlW is null.
   * @param sqlW  the warning to convert.
   */
  static public WLSQLWarning getWLSQLFromSQLWarning(SQLWarning sqlW) {
    WLSQLWarning wlSqlW;

    if (sqlW == null) {
      return null;
    } else {
      wlSqlW =
        new WLSQLWarning(sqlW.getMessage(),
                         sqlW.getSQLState(),
                         sqlW.getErrorCode());

      SQLWarning nextSQLW;

      nextSQLW = sqlW.getNextWarning();
      // Recurses once per link, so the depth equals the length of the warning chain.
      if (nextSQLW != null)
        wlSqlW.setNextWarning(getWLSQLFromSQLWarning(nextSQLW));

      return wlSqlW;
    }
  }

  /**
   * Converts a SQLException chain into a WLSQLException chain. Return null if
   * sqlE is null.
   * @param sqlE  the exception to convert.
   */
  static public WLSQLException getWLSQLFromSQLException(SQLException sqlE) {
    WLSQLException wlSQLe;

    if (sqlE == null) {
      return null;
    } else {
      // WLSQLWarning is assignable to WLSQLException, so each link is built as a WLSQLWarning
      // carrying the message, SQL state and error code.
      wlSQLe =
        new WLSQLWarning(sqlE.getMessage(),
                         sqlE.getSQLState(),
                         sqlE.getErrorCode());
      SQLException nextSQLe;

      nextSQLe = sqlE.getNextException();
      if (nextSQLe != null)
        wlSQLe.setNextException((WLSQLException)getWLSQLFromSQLException(
                                          nextSQLe));

      return wlSQLe;
    }
  }

}
