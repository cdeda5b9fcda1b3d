package weblogic.rmi.extensions;

import java.net.InetAddress;

import weblogic.rmi.RemoteException;

/** A JVM that remote objects live in. */
public interface RemoteVM {
  public String getName();
  public String getHostName();
  public int getPort();
  public InetAddress getInetAddress();
  public Object getT3Services() throws RemoteException;
  public boolean isDead();
  /**
   * Declared to throw PeerNotActiveException, the RemoteException for a peer JVM that is gone.
   */
  public void addDeathOfPeerListener(DeathOfPeerListener l) throws PeerNotActiveException;
  public void removeDeathOfPeerListener(DeathOfPeerListener l);
}
