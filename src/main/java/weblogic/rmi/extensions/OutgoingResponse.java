package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/** The reply to an IncomingRequest; the concrete response is also a WRMIOutputStream. */
public interface OutgoingResponse {
  /**
   * Declared to throw RemoteException, unlike sendThrowable.
   */
  public void send() throws RemoteException;
  /**
   * Declares no exception, so it can be called from a catch block; BasicServerRef does this.
   */
  public void sendThrowable(Throwable t);
}
