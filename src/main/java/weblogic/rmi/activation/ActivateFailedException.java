package weblogic.rmi.activation;

import weblogic.rmi.RemoteException;

/**
 * A RemoteException; the two-argument form keeps the cause as detail.
 */
public class ActivateFailedException extends RemoteException {
  public ActivateFailedException(String s) { super(s); }
  public ActivateFailedException(String s, Throwable t) { super(s, t); }
}
