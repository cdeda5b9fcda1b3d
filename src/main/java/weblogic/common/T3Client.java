package weblogic.common;

import weblogic.common.internal.T3Gate;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;

/**
 * A client's connection to a server (t3://host:port): after connect() it runs T3Executables on the
 * server in its own client context (one per T3Client) until disconnect().
 */
public class T3Client {
  private final String host, user, password;
  private final int port;
  private T3Gate.Session session;

  public T3Client(String url) {
    this(url, null, null);
  }

  public T3Client(String url, String user, String password) {
    String s = url.indexOf("://") >= 0 ? url.substring(url.indexOf("://") + 3) : url;
    if (s.endsWith("/")) s = s.substring(0, s.length() - 1);
    // The last colon splits the host from the port.
    int colon = s.lastIndexOf(':');
    host = colon < 0 ? s : s.substring(0, colon);
    // Without a port, 7001 is used. A port that is not a number throws NumberFormatException.
    port = colon < 0 ? 7001 : Integer.parseInt(s.substring(colon + 1));
    this.user = user;
    this.password = password;
  }

  /** Logs in as user (name and password) at connect. */
  public T3Client(String url, T3User user) {
    // A null user connects with no name and no password.
    this(url, user == null ? null : user.getName(), user == null ? null : (String) user.getCredential());
  }

  public synchronized T3Client connect() throws T3Exception {
    // Connecting again while connected does nothing.
    if (session != null) return this;
    try {
      T3Gate gate = (T3Gate) OIDManager.getOIDManager()
        .getInitialReference(host, port, InitialReferenceConstants.RMI_DISPATCHER_ID);
      session = gate.open(user, password);
    } catch (Exception e) {
      throw new T3Exception("Cannot connect to t3://" + host + ":" + port + ": " + e, e);
    }
    return this;
  }

  public synchronized boolean isConnected() {
    return session != null;
  }

  /** Runs the named T3Executable on the server; the server's exception is thrown as it was. */
  public Object execute(String executableClassName, Object argument) throws Exception {
    T3Gate.Session s;
    // The session is read under the lock but used outside it, so a long call does not hold up
    // disconnect.
    synchronized (this) {
      if (session == null) throw new T3Exception("T3Client to t3://" + host + ":" + port + " is not connected");
      s = session;
    }
    return s.execute(executableClassName, argument);
  }

  /** Ends the client context on the server (its connections are released). */
  public synchronized void disconnect() throws T3Exception {
    if (session == null) return;
    try {
      session.close();
    } catch (Exception e) {
      throw new T3Exception("Disconnect from t3://" + host + ":" + port + " failed: " + e, e);
    } finally {
      // The session is cleared even when close fails, so the client counts as disconnected either
      // way.
      session = null;
    }
  }
}
