package weblogic.jts.internal;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.T3Services;
import weblogic.common.internal.LogOutputStream;
import weblogic.jndi.Environment;
import weblogic.jts.common.Coordinator;
import weblogic.utils.Debug;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.UnsyncStringBuffer;

/**
 * The CoordinatorFactory implements the mapping between an
 * XID and a Coordinator.  We simply maintain
 * a hashtable from the XID to the Coordinator.
 */
public class CoordinatorFactoryImpl implements CoordinatorFactory, Serializable {

  /**
   * Never read or written in this class.
   */
  private static Hashtable activeTransactions = new Hashtable();

  /**
   * Maps each xid to its Coordinator. Static, so every factory instance shares it and only
   * release(xid) removes an entry.
   */
  private static Hashtable txSet = new Hashtable();
  /**
   * Not final: start() overwrites it from configuration, and creations after that use the new
   * value.
   */
  private static long DEFAULT_TX_TIMEOUT_SECS = 30;
  /**
   * Transient, so a deserialized copy of the factory has a null log stream until something assigns
   * it.
   */
  private transient LogOutputStream logStream = new LogOutputStream("TX");

  private CoordinatorFactoryImpl() {
  }

  /**
   * Binds the factory and the UserTransaction in JNDI and reads the
   * default transaction timeout from the server configuration.
   */
  public static void start() throws NamingException {
    CoordinatorFactoryImpl coordFactoryImpl = new CoordinatorFactoryImpl();

    Environment env = new Environment();
    env.setCreateIntermediateContexts(true);
    Context ictx = env.getInitialContext();
    try {
      // The factory is bound before the lookup so that CurrentImpl receives whatever object the
      // naming service returns for that name, not this local instance.
      ictx.bind("weblogic.transaction.CoordinatorFactory", coordFactoryImpl);
      CoordinatorFactory coordFactory =
	      (CoordinatorFactory)ictx.lookup("weblogic.transaction.CoordinatorFactory");
      CurrentImpl currentImpl = new CurrentImpl(coordFactory);
      // Set before binding UserTransaction, so that binding is not replicated to other servers;
      // the factory binding above was made without this setting.
      ictx.addToEnvironment("weblogic.jndi.replicateBindings", "false");
      ictx.bind("javax.transaction.UserTransaction", currentImpl);
    } catch (NamingException e) {
      Debug.say("*******************************************\n"
	      + "JTS failed to initialize due to:\n"
	      + StackTraceUtils.throwable2StackTrace(e));
      // Rethrown after printing, so the timeout setup and setLocalCoordinatorFactory below are
      // skipped.
      throw e;
    }
    // Reached only if both bindings succeeded.
    TxContext.setLocalCoordinatorFactory(coordFactoryImpl);
    String timeoutStr = null;
    try {
      timeoutStr = T3Services.getT3Services().config()
	      .getProperty("weblogic.transaction.defaultTransactionTimeoutSec");
    }
    catch (T3Exception e) {
      // property unavailable; keep the default timeout
    }
    // A null value, whether missing or unavailable, keeps 30 seconds. A zero or negative value is
    // stored as given, and then a timeout of 0 passed to createCoordinator falls back to that
    // non-positive value.
    if (timeoutStr != null) {
      try {
	DEFAULT_TX_TIMEOUT_SECS = Long.parseLong(timeoutStr);
      }
      catch (NumberFormatException e) {
	// A value that does not parse, such as "30s", leaves the previous default in place.
	System.out.println("Error reading weblogic.transaction.defaultTransactionTimeoutSec. Defaulting to " + DEFAULT_TX_TIMEOUT_SECS + " seconds");
      }
    }
  }


  /**
   * Creates a new coordinator.
   * It is the responsibility of the caller to populate it
   * with participants.
   */
  public Coordinator createCoordinator() {
    // Reads the default at call time, so a value set by start() is used only if start() has
    // already run.
    return createCoordinator(DEFAULT_TX_TIMEOUT_SECS);
  }

  /**
   * Creates a new coordinator with the specified timeout.
   * If a timeout of 0 or less is specified, use the global default.
   * It is the responsibility of the caller to populate it
   * with participants.
   */

  public Coordinator createCoordinator(long timeout) {
    // Example: createCoordinator(0) or createCoordinator(-5) both use DEFAULT_TX_TIMEOUT_SECS,
    // which is 30 unless configured.
    if (timeout <= 0)
      timeout = DEFAULT_TX_TIMEOUT_SECS;
    Coordinator coord = null;
    String xid = getXID();
		
    // The null argument is the client coordinator reference; getCoordinator passes the caller's
    // reference here instead.
    coord = new CoordinatorImpl(timeout, xid, null, logStream);
    // Each xid from getXID is new, so this put never replaces an existing entry.
    txSet.put(xid, coord);
    return coord;
  }

    
  /**
   * Returns the coordinator registered for the xid, creating one
   * from the client's coordinator reference if none is known yet.
   */
  public Coordinator getCoordinator(long timeout, String xid, Coordinator clientCoordRef) {
    // Returns null when the xid is unknown and clientCoordRef is null; nothing is registered in
    // that case.
    synchronized (txSet) {
    Coordinator coordinator = (Coordinator)txSet.get(xid);
    if ((coordinator == null) && (clientCoordRef != null) ) {
      // The timeout is used exactly as given; unlike createCoordinator, there is no fallback for 0
      // or less.
      coordinator = new CoordinatorImpl(timeout, xid, clientCoordRef, logStream);
      txSet.put(xid, coordinator);
    }
    return coordinator;
    }
  }



  /**
   * Removing an unknown xid does nothing. Until this is called, the coordinator stays in txSet.
   */
  public static void release(String xid) {
    txSet.remove(xid);
  }
    


  ///// Generation of transaction ids //////////////////////////////////

  /**
     Transaction ids are the startup time followed by a counter
  */

  private static int xidInThisGen = 0; // ids issued since startup
  /**
   * Fixed once at class load, so xids are unique only against earlier loads with a different
   * millisecond.
   */
  private static String startupTimeStr = System.currentTimeMillis() + "_";;
     
  /**
   * Example: with startup time 1000, calls return "1000_1", "1000_2", and so on. The counter is an
   * int and wraps after Integer.MAX_VALUE ids.
   */
  protected static String getXID() {

    int xidNum;

    /* serialize increments of the counter */
    synchronized(CoordinatorFactoryImpl.class) {
      // The increment and read happen together under the lock, so two callers never get the same
      // number.
      xidNum = ++xidInThisGen;
    }
    return new UnsyncStringBuffer(startupTimeStr).append(xidNum).toString();
  }
    
  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
