package weblogic.rmi;

/**
 * A RemoteException; the two-argument form keeps the cause as detail.
 */
public class ConnectIOException extends RemoteException {
  public ConnectIOException(String s) { super(s); }
  public ConnectIOException(String s, Throwable t) { super(s, t); }
}
