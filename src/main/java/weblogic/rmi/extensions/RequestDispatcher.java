package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/** Takes an incoming call for an exported object and sees that it is answered. */
public interface RequestDispatcher {
  /**
   * BasicServerRef implements this, and BasicRemoteInvokable registers one dispatcher per object
   * id.
   */
  public void dispatch(IncomingRequest request) throws RemoteException;
}
