package weblogic.rmi;

/**
 * A RemoteException; the two-argument form keeps the cause as detail.
 */
public class MarshalException extends RemoteException {
  public MarshalException(String s) { super(s); }
  public MarshalException(String s, Throwable t) { super(s, t); }
}
