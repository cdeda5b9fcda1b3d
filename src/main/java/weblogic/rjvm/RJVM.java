package weblogic.rjvm;

import weblogic.rmi.RemoteException;

/** A JVM this one talks to (or this one itself, see LocalRJVM). */
public interface RJVM {
  /**
   * For a LocalRJVM, the result follows later setLocalID calls.
   */
  public JVMID getID();
  public boolean isDead();
  /**
   * RJVMImpl ignores a duplicate add, and an add made after death fires at once.
   */
  public void addPeerGoneListener(PeerGoneListener l);
  public void removePeerGoneListener(PeerGoneListener l);
  /** The peer's T3 services object (the one exported under BOOT_SERVICES_ID), or null. */
  public Object getColocatedServices() throws RemoteException;
  /** A new stream for a message to this JVM. */
  public MsgAbbrevOutputStream getRequestStream() throws java.io.IOException;
}
