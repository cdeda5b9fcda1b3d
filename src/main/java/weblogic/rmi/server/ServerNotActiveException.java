package weblogic.rmi.server;

/** Asked for the client of a call outside any remote call. */
public class ServerNotActiveException extends Exception {
  /**
   * A checked Exception, not a RemoteException; callers must handle it separately.
   */
  public ServerNotActiveException() { super(); }
  public ServerNotActiveException(String s) { super(s); }
}
