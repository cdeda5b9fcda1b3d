package weblogic.service;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rmi.RemoteException;

/**
 * Base of the generated service stubs: keeps the replica handler and lets the generated methods
 * ask it for the replica to call (_wl_autoLoadBalance) and for another after a failure
 * (_wl_autoFailOver). The subclass holds the current delegate. Travels with its handler.
 */
public abstract class BasicServiceStub implements ServiceStub, Externalizable {
  private static final long serialVersionUID = -7380294357129410282L;
  protected ReplicaHandler handler;

  public ReplicaHandler _wl_getReplicaHandler() { return handler; }
  public void _wl_setReplicaHandler(ReplicaHandler h) { handler = h; }

  public ReplicaList _wl_getReplicaList() {
    return handler == null ? null : handler.getReplicaList();
  }

  public void _wl_setReplicaList(ReplicaList list) {
    handler.setReplicaList(list);
  }

  /** Before each call: the handler may move the stub to another replica. */
  protected void _wl_autoLoadBalance(Method method, Object[] params) throws RemoteException {
    if (handler == null) return;
    // A null answer leaves the current delegate in place.
    Object next = handler.loadBalance(_wl_getCurrentDelegate(), method, params);
    if (next != null) _wl_setCurrentDelegate(next);
  }

  /** After a failed call: moves to the replica to retry on, or throws failure. */
  protected void _wl_autoFailOver(Method method, Object[] params, RemoteException failure, int retryCount)
    throws RemoteException
  {
    if (handler == null) throw failure;
    // failOver either returns the replica to retry on or throws, and when it throws the delegate
    // is not changed.
    _wl_setCurrentDelegate(handler.failOver(_wl_getCurrentDelegate(), method, params, failure, retryCount));
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // WebLogic streams get their own object encoding. readExternal must read with the same kind of
    // stream.
    if (out instanceof WLObjectOutput) ((WLObjectOutput) out).writeObjectWL(handler);
    else out.writeObject(handler);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Only the handler is written here; the current delegate is not.
    handler = (ReplicaHandler) (in instanceof WLObjectInput ? ((WLObjectInput) in).readObjectWL() : in.readObject());
  }

  public String toString() {
    return getClass().getName() + "[" + _wl_getCurrentDelegate() + ", " + _wl_getReplicaList() + "]";
  }
}
