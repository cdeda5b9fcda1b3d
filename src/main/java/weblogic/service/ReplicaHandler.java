package weblogic.service;

import java.io.Serializable;
import java.lang.reflect.Method;

import weblogic.rmi.RemoteException;

/** Chooses the replica a replica-aware stub calls (see ServiceStub). */
public interface ReplicaHandler extends Serializable {
  /** The replica to call method on next; current is the one the stub holds (may be null). */
  Object loadBalance(Object current, Method method, Object[] args) throws RemoteException;

  /**
   * The replica to retry on after the call on failed threw failure (retryCount earlier retries);
   * throws failure when the call may not or cannot be retried.
   */
  Object failOver(Object failed, Method method, Object[] args, RemoteException failure, int retryCount)
    throws RemoteException;

  /**
   * The replicas that loadBalance and failOver choose among; setReplicaList replaces the whole
   * list.
   */
  ReplicaList getReplicaList();
  void setReplicaList(ReplicaList list);
}
