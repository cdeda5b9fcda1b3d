package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/** The peer JVM is gone. */
public class PeerNotActiveException extends RemoteException {
  /**
   * A RemoteException, so handlers of RemoteException also catch this.
   */
  public PeerNotActiveException() { super(); }
  public PeerNotActiveException(String s) { super(s); }
}
