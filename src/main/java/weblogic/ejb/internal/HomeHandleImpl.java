package weblogic.ejb.internal;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * A serializable reference to a home: its JNDI name and the URL of the server that serves it;
 * getEJBHome looks the home up there.
 */
public final class HomeHandleImpl implements HomeHandle, Serializable {
  private static final long serialVersionUID = -7613212317390148232L;
  private final String jndiName;
  private final String url;
  /**
   * Not serialized: a deserialized handle looks the home up again on its first getEJBHome.
   */
  private transient EJBHome home;

  public HomeHandleImpl(EJBHomeImpl home) {
    this.jndiName = home.getJNDINameAsString();
    this.url = home.getURL();
  }

  public synchronized EJBHome getEJBHome() throws RemoteException {
    if (home != null) return home;
    Hashtable env = new Hashtable();
    // Uses the WebLogic JNDI factory at the server URL recorded when the handle was made.
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, url);
    try {
      // The result is kept; the lookup runs under the handle's lock, so concurrent callers share
      // one lookup.
      return home = (EJBHome) new InitialContext(env).lookup(jndiName);
    } catch (NamingException e) {
      // The NamingException becomes the cause of the RemoteException.
      throw new RemoteException("Could not look up home: '" + jndiName + "' at " + url, e);
    }
  }
}
