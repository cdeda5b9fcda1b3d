package weblogic.jndi.internal;

import java.util.Hashtable;

import javax.naming.NamingException;

import weblogic.cluster.ClusterMain;
import weblogic.jndi.Environment;
import weblogic.jndi.WLContext;
import weblogic.jndi.toolkit.TransientNamingStore;

/**
 * The server's naming tree, exported so that clients reach it through its stub. In a cluster, what
 * is bound here is offered to the other members, and what they offer is bound here too.
 */
public class RootNamingNode extends TransientNamingStore implements RemoteNamingNode {
  /** Offers the binding to the cluster unless its env says not to replicate it. */
  protected void bound(String key, Object obj, Hashtable env) throws NamingException {
    // Only an env that sets replication to false keeps a binding local.
    if (Environment.getBoolean(env, WLContext.REPLICATE_BINDINGS, true)) ClusterMain.offer(key, obj);
  }

  protected void unbound(String key) throws NamingException {
    // Retracted whether or not the binding was offered.
    ClusterMain.retract(key);
  }

  /** Binds a service that another member offers under name; it is not offered again. */
  public void bindOffered(String name, Object service) throws NamingException {
    Hashtable env = new Hashtable();
    // Intermediate contexts are created so an offered name binds without its parents existing
    // here.
    env.put(WLContext.CREATE_INTERMEDIATE_CONTEXTS, "true");
    // Not replicated, so the binding is not offered back to the cluster.
    env.put(WLContext.REPLICATE_BINDINGS, "false");
    bind(name, service, env);
  }
}
