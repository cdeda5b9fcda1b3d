package weblogic.rmi.extensions;

import weblogic.rmi.RemoteException;

/** What the server-side runtime asks about an exported object's class. */
public interface RuntimeDescriptor {
  /**
   * Looked up per method id; WLControlDescriptor carries these two flags.
   */
  public boolean getDispatchInOriginalThread(int methodID) throws RemoteException;
  public boolean getImplRespondsToClient(int methodID) throws RemoteException;
  /** A client-side reference to the object exported under oid in this JVM. */
  public RemoteObjectReference getRemoteReference(int oid, Object owner) throws RemoteException;
}
