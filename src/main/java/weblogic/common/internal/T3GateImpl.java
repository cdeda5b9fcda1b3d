package weblogic.common.internal;

import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.T3Executable;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.ClusterRealm;
import weblogic.security.acl.internal.Security;
import weblogic.t3.srvr.ClientContext;
import weblogic.t3.srvr.T3Srvr;

/** Server side of T3Client: one ClientContext and one instance per executable class per client. */
public class T3GateImpl implements T3Gate {
  private static int clients;

  /** Makes the gate reachable by T3Clients of this server (call once at server start). */
  public static void export() throws RemoteException {
    OIDManager.getOIDManager().exportObject(new T3GateImpl(), InitialReferenceConstants.RMI_DISPATCHER_ID);
  }

  public Session open(String user, String password) throws RemoteException {
    AuthenticatedUser au = null;
    if (ClusterRealm.THE_ONE != null) { // while logins are disabled (the server's LoginEnable) only the system user logs in
      if (user != null) au = Security.authenticate(new DefaultUserInfoImpl(user, password));
      ThreadStorage ts = ThreadStorage.current();
      ts.pushUser(au);
      try { T3Srvr.getT3Srvr().checkServerLock(weblogic.security.acl.Security.getCurrentUser()); } finally { ts.popUser(); }
    }
    synchronized (T3GateImpl.class) { clients++; }
    return new SessionImpl(new ClientContext("T3Client-" + clients), au);
  }

  static class SessionImpl implements Session {
    private final ClientContext context;
    private final AuthenticatedUser user;
    private final Hashtable executables = new Hashtable();
    private boolean closed;

    SessionImpl(ClientContext context, AuthenticatedUser user) {
      this.context = context;
      this.user = user;
    }

    public Object execute(String className, Object argument) throws Exception {
      T3Executable x;
      synchronized (this) {
        if (closed) throw new weblogic.common.T3Exception("Client " + context.getName() + " is closed");
        x = (T3Executable) executables.get(className);
        if (x == null) {
          Class c = Class.forName(className, false, T3GateImpl.class.getClassLoader()); // not initialized before the check
          if (!T3Executable.class.isAssignableFrom(c)) throw new ClassCastException("class " + className + " cannot be cast to class " + T3Executable.class.getName());
          x = (T3Executable) c.newInstance();
          if (x instanceof Manufacturable) ((Manufacturable) x).initialize();
          executables.put(className, x);
        }
      }
      ThreadStorage ts = ThreadStorage.current();
      ts.pushUser(user);
      try {
        return x.execute(context, argument);
      } finally {
        ts.popUser();
      }
    }

    /** Destroys the executables and what they parked in the context (connections go back). */
    public synchronized void close() {
      if (closed) return;
      closed = true;
      for (Enumeration e = executables.elements(); e.hasMoreElements();) {
        Object x = e.nextElement();
        if (x instanceof Manufacturable) ((Manufacturable) x).destroy();
      }
      java.util.Vector done = new java.util.Vector(); // an object may be parked under two keys
      for (Enumeration e = context.elements(); e.hasMoreElements();) {
        Object o = e.nextElement();
        try {
          if (o instanceof Manufacturable && !done.contains(o)) ((Manufacturable) o).destroy();
          done.addElement(o);
        } catch (RuntimeException ignore) {
        }
      }
      context.close();
    }
  }
}
