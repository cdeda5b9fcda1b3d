package weblogic.rmi.extensions;

import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;

/** Questions about a remote object or its stub. */
public interface RemoteObjectHelper {
  public String getName();
  public boolean residesIn(RemoteVM vm);
  public RemoteVM getRemoteVM();
  public boolean unexportObject(boolean force) throws NoSuchObjectException;
  public void exportObject() throws RemoteException;
}
