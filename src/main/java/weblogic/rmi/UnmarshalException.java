package weblogic.rmi;

public class UnmarshalException extends RemoteException {
  /**
   * A RemoteException; the two-argument form keeps the cause as detail.
   */
  public UnmarshalException(String s) { super(s); }
  public UnmarshalException(String s, Throwable t) { super(s, t); }
}
