/*
 * Builds pooled JDBC connection wrappers for one named pool. The constructor records the pool
 * settings, loads the driver and reads an optional statement cache size. createResource then wraps
 * a fresh connection from makeConnection in a ConnectionEnv, and refreshResource closes and
 * replaces the connection inside an existing ConnectionEnv. The driver is cached in loadedDriver
 * and shared by every later connection until refreshResource clears it, which makes the next
 * makeConnection load it again. Failures become ResourceException, with diagnostic text built by
 * makeUleMsg or makeNsdMsg.
 */
package weblogic.jdbc.common.internal;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import weblogic.common.ResourceException;
import weblogic.common.T3ResourceFactory;
import weblogic.logging.LogOutputStream;
import weblogic.utils.StackTraceUtils;

public class ConnectionEnvFactory implements T3ResourceFactory {
  String title = "";
  String poolname = "";
  String driver = "";
  String url = "";
  /**
   * Seconds makeConnection sleeps before each connect; zero or less means no delay.
   */
  int delaySecs;
  /**
   * Passed to driver.connect as the connection properties, and also read for STATEMENT_CACHE_SIZE,
   * so the constructor needs it to be non-null.
   */
  Properties args;
  private static boolean debug = false;

  /**
   * Stays -1 when the property is absent or not an integer, and is handed to each new
   * ConnectionEnv.
   */
  private int statementCacheSize = -1;

  /**
   * Builds multi-line help text around the driver class name and the original error message;
   * loadDriver uses it for any exception and makeConnection for UnsatisfiedLinkError.
   */
  private String makeUleMsg(String driverClassName, String errorMessage)
  {
    String msg;

    msg  = "Could not load '" + driverClassName + "' because";
    msg += "\n System.loadLibrary threw java.lang.UnsatisfiedLinkError";
    msg += "\n with the message '" + errorMessage + "'.";
    msg += "\n This could occur if the JDBC driver is not in the weblogic.class.path.";
    msg += "\n If this is a type-2 JDBC driver, it may also indicate that";
    msg += "\n the Driver native layers(DBMS client lib or driver DLL)";
    msg += "\n have not been installed properly on your system or in your environment.\n";
    msg += "\n This is most likely caused by one of the following:";
    msg += "\n 1. The native layer SO, SL, or DLL could not be found.";
    msg += "\n 2. The file permissions on the native layer SO, SL, or DLL";
    msg += "\n    have not been set properly.";
    msg += "\n 3. The native layer SO, SL, or DLL exists, but is either";
    msg += "\n    invalid or corrupted.\n";
    msg += "\n For more information, read the installation documentation";
    msg += "\n for your JDBC Driver, available from:";
    msg += "\n http://www.vendor.example/docs/install/install_jdbc.html\n";
    msg += "";

    return msg;
  }

  //----------------------------------------------------------------------------
  private String makeNsdMsg(String poolName, String urlValue, String driverClassName, Driver driverObj)
  {
    String msg;
    String statusStr;

    msg = "DriverManager failed with 'No suitable driver' while trying to create\n ";
    msg += "a Connection for the '" + poolName + "' pool. This indicates that the URL,\n\n\t";
    msg += urlValue;
    msg += "\n\n is not supported by the Driver \n\n\t" + driverClassName + "\n";

    // The acceptsURL result is reported only when a driver object exists; a SQLException from
    // acceptsURL leaves it reported as "false".
    if (driverObj != null) {
      statusStr = "false";
      try {
        if (driverObj.acceptsURL(urlValue)) {
          statusStr = "true";
        }
      }
      catch (SQLException sqle) {
      }
      msg += "\n The acceptsURL method on " + driverClassName + " retured " + statusStr;
      msg += "\n for the url " + urlValue + ".\n";
    }

    // Appends the class name of every driver DriverManager has registered, so the reader can
    // compare them with the configured class.
    Enumeration drivers = DriverManager.getDrivers();
    msg += "\n The following is a list of currently loaded JDBC Drivers:";
    while(drivers.hasMoreElements()) {
      msg += "\n\t" + drivers.nextElement().getClass().getName();
    }

    msg += "\n";

    return msg;
  }

  private Driver loadedDriver = null;

  //----------------------------------------------------------------------------
  private Driver loadDriver(String driverClassName, String urlValue) throws Exception {
    // Once a driver is cached, it is returned whatever arguments are passed, so a changed class
    // name or URL takes effect only after the cache is cleared.
    if (loadedDriver != null) {
        return loadedDriver;
    }

    try {
      // Creating an instance lets the driver register itself with DriverManager, and getDriver
      // then returns whichever registered driver accepts the URL.
      Class.forName(driverClassName).newInstance();
      loadedDriver = DriverManager.getDriver(urlValue);
      if (loadedDriver == null) {
        throw new ResourceException("No registered driver accepts URL " + urlValue);
      }
    }
    catch(Exception e) {
      // Any exception raised in the block above, including the ResourceException thrown there, is
      // reported through makeUleMsg with that exception's message.
      throw new ResourceException(makeUleMsg(driverClassName, e.getMessage()));
    }

    return loadedDriver;
  }

  public ConnectionEnvFactory(String poolname, String driver, String url, int delaySecs, Properties args) throws Exception {
    this.poolname = poolname;
    this.title = "JDBC Connection Pool "+this.poolname;
    this.url = url;
    this.args = args;
    this.driver = driver;
    this.delaySecs = delaySecs;

    // Loads the driver here so that a bad class name or URL fails the constructor rather than the
    // first createResource.
    loadDriver(this.driver, this.url);

    // For example, "10" gives a cache size of 10, while "abc" is ignored and leaves -1.
    String str = args.getProperty("STATEMENT_CACHE_SIZE");
    if (str != null) {
        try {
            statementCacheSize = Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
        }
   }
  }

  /**
   * Creates a new pooled connection. Any failure is converted to a
   * ResourceException.
   */
  public Object createResource() throws ResourceException {
    ConnectionEnv newConnectionEnv = null;
    try {
      newConnectionEnv = new ConnectionEnv(statementCacheSize);

      newConnectionEnv.t3rf = this;
      newConnectionEnv.conn = new ConnectionHolder();
      newConnectionEnv.setConnection(makeConnection());
      // Records the isolation level the new connection starts with, read from the driver's
      // connection.
      newConnectionEnv.setInitialIsolationLevel(newConnectionEnv.conn.jconn.getTransactionIsolation());
      newConnectionEnv.setPoolName(poolname);
      ((LogOutputStream) ConnectionPool.log).info("Connection for pool \"" +poolname+ "\" created.");
    }
    catch (Exception e) {
      // Pauses one second before rethrowing, which slows any caller that retries at once; an
      // interrupted sleep is ignored.
      try {
        ((LogOutputStream) ConnectionPool.log).info("Sleeping in createResource()");
        Thread.currentThread().sleep(1000);
      } catch (Exception ee1) { }

      throw new ResourceException(StackTraceUtils.throwable2StackTrace(e));
    }

    return(newConnectionEnv);
  }

  private Connection makeConnection() throws ResourceException {
    Driver aDriver = null;
    Connection jconn = null;

    // For example, a delaySecs of 5 sleeps 5000 ms before connecting.
    if (delaySecs > 0) {
      System.out.println("Delaying "+delaySecs+" seconds before making a " +poolname+ " pool connection.");
      try {
        Thread.sleep(delaySecs * 1000);
      }
      catch (Exception e) { }
    }

    try {
      aDriver = loadDriver(this.driver, this.url);

      try {
        // A failed connect is tried once more with the same URL and args; if the second attempt
        // fails, that exception goes to the outer handler.
        jconn = aDriver.connect(this.url, this.args);
      }
      // retry the connect once on failure
      catch (Exception e) {
        jconn = aDriver.connect(this.url, this.args);
      }
    }
    catch (Exception e) {
      String msg;
      // Only the exact message "No suitable driver" gets the driver listing; any other failure
      // reports the full stack trace.
      if ("No suitable driver".equals(e.getMessage())) {
        msg = makeNsdMsg(this.poolname, this.url, this.driver, aDriver);
      }
      else {
        msg = StackTraceUtils.throwable2StackTrace(e);
      }
      throw new ResourceException("\nCould not create pool connection. The DBMS driver exception was:\n" + msg);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new ResourceException(makeUleMsg(this.driver, ule.getMessage()));
    }

    // When debug is on, the current call stack is written to stdout and to the DriverManager log,
    // to show where the connection was made.
    if (debug) {
      Exception ex;
      ex = new Exception("DEBUG made new pool connection at:\n");
      System.out.println(StackTraceUtils.throwable2StackTrace(ex));
      DriverManager.println(StackTraceUtils.throwable2StackTrace(ex));
    }

    return jconn;
  }

  /**
   * Errors from cleanup, cache clearing and close are ignored, so a broken connection can still be
   * replaced.
   */
  public void refreshResource(Object res) throws ResourceException {
    ConnectionEnv ref = (ConnectionEnv) res;

    try {
      // Perform the necessary Cleanup prior to closing the Connection
      ref.cleanup();

      // Clear the cache of Prepared-Statements and Callable-Statements
      ref.clearCache();

      // Close the Connection, so cached Statements are closed by the driver.
      ref.conn.jconn.close();

    } catch (Exception e) {
    }

    // force the driver to be reloaded for the new connection
    loadedDriver = null;

    // Because loadedDriver was just cleared, this call loads the driver again; if it fails, the
    // ResourceException leaves ref holding its closed connection.
    ref.setConnection(makeConnection());

    try {
      ref.setInitialIsolationLevel(ref.conn.jconn.getTransactionIsolation());
    } catch (Exception e) {
      throw new ResourceException(StackTraceUtils.throwable2StackTrace(e));
    }
  }
}
