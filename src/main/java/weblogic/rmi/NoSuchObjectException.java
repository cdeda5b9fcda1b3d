package weblogic.rmi;

/**
 * A RemoteException; the two-argument form keeps the cause as detail.
 */
public class NoSuchObjectException extends RemoteException {
  public NoSuchObjectException(String s) { super(s); }
  public NoSuchObjectException(String s, Throwable t) { super(s, t); }
}
