package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/**
 * One outgoing call: the stub writes the arguments into it, then sends it.
 * sendReceive rethrows the exception the server object threw, as it was.
 */
public interface Request extends WRMIOutputStream {
  /**
   * Called after every argument is written; the returned stream holds the result.
   */
  public WRMIInputStream sendReceive() throws Throwable;
  public void sendOneWay() throws RemoteException;
  public void sendAsync() throws RemoteException;
  public void setTimeOut(int timeOut);
  public boolean hasResults();
  /**
   * Like sendReceive, it rethrows the server object's exception as it was.
   */
  public WRMIInputStream getResults() throws Throwable;
}
