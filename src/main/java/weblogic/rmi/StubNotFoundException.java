package weblogic.rmi;

public class StubNotFoundException extends RemoteException {
  /**
   * A RemoteException; the two-argument form keeps the cause as detail.
   */
  public StubNotFoundException(String s) { super(s); }
  public StubNotFoundException(String s, Throwable t) { super(s, t); }
}
