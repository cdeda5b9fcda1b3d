package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/** Runs a call on an exported object: before, the call itself (returning what it threw), after. */
public interface ServerObjectAdapter {
  public void preInvoke(int methodId, IncomingRequest in) throws RemoteException;
  /**
   * Returns what the call threw instead of throwing it, so postInvoke can receive it.
   */
  public Throwable invoke(int methodId, IncomingRequest in) throws RemoteException;
  public void postInvoke(Throwable thrown, IncomingRequest in);
}
