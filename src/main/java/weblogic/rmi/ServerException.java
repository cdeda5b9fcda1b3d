package weblogic.rmi;

public class ServerException extends RemoteException {
  /**
   * A RemoteException; the two-argument form keeps the cause as detail.
   */
  public ServerException(String s) { super(s); }
  public ServerException(String s, Throwable t) { super(s, t); }
}
