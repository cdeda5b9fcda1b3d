package weblogic.common.internal;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.jndi.WLContext;
import weblogic.jndi.internal.WLNamingManager;

/** Binds the server's T3 services that others look up by name into this server's naming tree. */
public final class T3BindableServices {
  public static final String JDBC_SERVICES = "weblogic.jdbc.JdbcServices";

  private T3BindableServices() {}

  /**
   * Binds the JDBC service (its pools are the process's) under JDBC_SERVICES, on this server only,
   * and exports the gate through which T3Clients run their executables here.
   */
  public static void initialize() throws NamingException {
    try {
      // The gate comes first; a failed export stops before anything is bound.
      T3GateImpl.export();
    } catch (java.io.IOException e) {
      // NamingException is the one checked type initialize declares, so the IOException goes in as
      // root cause.
      NamingException ne = new NamingException("Cannot export the T3 client gate: " + e);
      ne.setRootCause(e);
      throw ne;
    }
    Hashtable env = new Hashtable();
    // The binding stays on this server; it is not copied to the others.
    env.put(WLContext.REPLICATE_BINDINGS, "false");
    env.put(WLContext.CREATE_INTERMEDIATE_CONTEXTS, "true"); // weblogic/jdbc need not exist yet
    Context ctx = WLNamingManager.getInitialContext(env);
    // rebind, so a second call replaces the earlier binding instead of failing.
    ctx.rebind(JDBC_SERVICES, new ConnectionPool());
  }
}
