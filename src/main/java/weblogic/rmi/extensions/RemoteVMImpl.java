/*
 * Wraps one RJVM and forwards identity, address, service and liveness queries to it. Each caller's
 * DeathOfPeerListener is wrapped in an internal PeerGoneListenerImpl that is registered with the
 * RJVM and also stored in a table keyed by the caller's listener, so that removal can find the
 * exact internal object that was registered. Equality and hash code follow the wrapped RJVM, so
 * two wrappers of one RJVM are interchangeable as keys.
 */
package weblogic.rmi.extensions;

import java.net.InetAddress;
import java.util.Hashtable;

import weblogic.rjvm.JVMID;
import weblogic.rjvm.PeerGoneListener;
import weblogic.rjvm.RJVM;
import weblogic.rmi.RemoteException;

/**
 * Basic implementation of RemoteVM - a representation of an RJVM.
 */
class RemoteVMImpl implements RemoteVM 
{

  RJVM rjvm;
  Hashtable listeners;

  private RemoteVMImpl() {
	listeners = new Hashtable();
  }

  protected RemoteVMImpl(RJVM rjvm) {
	listeners = new Hashtable();

	// Every method dereferences rjvm, so a null is refused here instead of failing later.
	if (rjvm == null) { throw new IllegalArgumentException("NULL RJVM not allowed.");}
	this.rjvm = rjvm;
  }

  protected RJVM getRJVM() { return rjvm; }

  public JVMID private_getID() {
	return this.rjvm.getID();
  }

  public String getName() {
	return this.rjvm.toString();
  }

  public String getHostName() {
	return this.rjvm.getID().address().getHostName();
  }

  public int getPort() {
	return this.rjvm.getID().port(0);
  }

  public InetAddress getInetAddress() {
	return this.rjvm.getID().address();
  }

  public Object getT3Services()
  throws RemoteException
  {
	return this.rjvm.getColocatedServices();
  }

  public boolean isDead() { 
	return this.rjvm.isDead();
  }

  /**
   * Callback approach for an RJVM death. 
   */
  public void addDeathOfPeerListener(DeathOfPeerListener callback)
  throws PeerNotActiveException {
	// A peer already dead cannot report death, so registration is refused rather than leaving a
	// listener that would never fire.
	if (rjvm.isDead()) {
	  throw new PeerNotActiveException();
	}

	// The internal listener receives the shared table along with the caller's callback.
	final PeerGoneListenerImpl internalListener = 
	  new PeerGoneListenerImpl(callback, listeners);

	// Registering the same callback again overwrites its entry, so removal afterwards reaches only
	// the newer internal listener.
	listeners.put(callback, internalListener);

	rjvm.addPeerGoneListener(internalListener);
  }

  public void removeDeathOfPeerListener(DeathOfPeerListener callback) {
	PeerGoneListener callbackToRemove = 
	  (PeerGoneListener) listeners.remove(callback);

	// A callback that was never added, or was already removed, is ignored.
	if(callbackToRemove == null) { return;}
	rjvm.removePeerGoneListener(callbackToRemove);
  }

  /**
   * Matches equals, which also compares only the RJVMs.
   */
  public int hashCode() {
	return rjvm.hashCode();
  }

  public boolean equals(Object o) {
	if (o instanceof RemoteVMImpl) {
	  return this.rjvm.equals(((RemoteVMImpl) o).rjvm);
	}
	return false;
  }

}
