package weblogic.jndi.internal;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.StateFactory;

import weblogic.common.internal.ThreadStorage;
import weblogic.rmi.extensions.Connection;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;
import weblogic.security.acl.UserInfo;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.Security;
import weblogic.security.acl.internal.SecurityServiceImpl;
import weblogic.t3.services.Config;

/**
 * The server's naming: holds the root naming tree, exports it to other JVMs under
 * JNDI_BOOTSTRAP_ID (and the login service under RMI_SECURITY_SERVICE_ID), makes it the JVM's
 * default initial context, and applies the registered state factories to objects being bound.
 */
public final class WLNamingManager {
  private static RootNamingNode root;
  private static final Vector stateFactories = new Vector();

  private WLNamingManager() {}

  /** Naming takes its settings from each context's environment, so it declares no server property. */
  public static void declareProperties(Config config) {
  }

  /** Create the root tree (once) and export it for remote clients. */
  public static synchronized void initialize() throws NamingException {
    // A second call does nothing, so startup may call it more than once.
    if (root != null) return;
    RootNamingNode r = new RootNamingNode();
    try {
      OIDManager.getOIDManager().exportObject(r, InitialReferenceConstants.JNDI_BOOTSTRAP_ID);
    } catch (Exception e) {
      NamingException ne = new NamingException("Cannot export the naming service: " + e);
      ne.setRootCause(e);
      throw ne;
    }
    // Set only after the export succeeds, so a failed export leaves getRoot null and initialize
    // can run again.
    root = r;
    if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) // new InitialContext() in this JVM
      System.setProperty(Context.INITIAL_CONTEXT_FACTORY, weblogic.jndi.Environment.DEFAULT_INITIAL_CONTEXT_FACTORY);
    SecurityServiceImpl ss = SecurityServiceImpl.getSingleton(); // t3 logins (WLInitialContextFactory)
    // A login stores the user on the serving thread; getUser reads it back within the same call.
    ss.setConnection(new Connection() { // the login of the call this thread serves
      public AuthenticatedUser getUser() { return ThreadStorage.current().getUser(); }
      public void authenticate(UserInfo ui) { ThreadStorage.current().setUser(Security.authenticate(ui)); }
    });
    try {
      // If this export fails, root stays set, so a later initialize returns at once without
      // exporting again.
      OIDManager.getOIDManager().exportObject(ss, InitialReferenceConstants.RMI_SECURITY_SERVICE_ID);
    } catch (Exception e) {
      throw new NamingException("Cannot export the security service: " + e);
    }
  }

  /** The root tree, or null before initialize(). */
  public static synchronized RemoteNamingNode getRoot() {
    return root;
  }

  /** A context on this JVM's own root tree. */
  public static Context getInitialContext(Hashtable env) throws NamingException {
    RemoteNamingNode r = getRoot();
    // Fails rather than build a context on a null node.
    if (r == null) throw new NamingException("The naming service is not initialized in this JVM");
    return new WLContextImpl(r, "", env);
  }

  public static void addStateFactory(StateFactory f) throws NamingException {
    if (f == null) throw new NamingException("null state factory");
    // Factories are asked in registration order, so the earliest that answers decides.
    stateFactories.addElement(f);
  }

  /** What is stored for obj: the first non-null answer of the state factories, else obj. */
  public static Object getStateToBind(Object obj, Name name, Context ctx, Hashtable env)
    throws NamingException {
    for (int i = 0; i < stateFactories.size(); i++) {
      Object o = ((StateFactory) stateFactories.elementAt(i)).getStateToBind(obj, name, ctx, env);
      // The first non-null answer wins; later factories are not asked.
      if (o != null) return o;
    }
    return obj;
  }

  /** What a caller is handed for a bound object; remote objects become stubs when marshalled. */
  public static Object getTransportableInstance(Object obj, Name name, Context ctx, Hashtable env)
    throws NamingException {
    // Opaque bindings are replaced by their referent on each call; other objects pass through.
    if (obj instanceof OpaqueReference) return ((OpaqueReference) obj).getReferent(name, ctx);
    return obj;
  }
}
