package weblogic.service;

import java.lang.reflect.Method;

import weblogic.rmi.ConnectException;
import weblogic.rmi.RemoteException;

/**
 * Round-robin load balancing over the replica list; on a failure the failed replica leaves the
 * list and the call is retried on the next one, if the call may be retried: always for a
 * ConnectException (the call never reached the object), otherwise only for idempotent methods.
 */
public class BasicReplicaHandler implements ReplicaHandler {
  private static final long serialVersionUID = 2712347162593734311L;
  private ReplicaList replicas;
  private boolean loadBalancing = true;
  private boolean failOver = true;
  private boolean stickToFirstServer;
  private boolean idempotent;
  private int next;

  public BasicReplicaHandler() {}

  public BasicReplicaHandler(ServiceDescriptor sd) {
    this(sd, new BasicReplicaList(sd));
  }

  public BasicReplicaHandler(ServiceDescriptor sd, ReplicaList replicas) {
    this.replicas = replicas;
    loadBalancing = sd.getEnableLoadBalancing();
    failOver = sd.getEnableFailOver();
    stickToFirstServer = sd.getStickToFirstServer();
    idempotent = sd.getMethodsAreIdempotent();
  }

  public ReplicaList getReplicaList() { return replicas; }
  public void setReplicaList(ReplicaList list) { replicas = list; }

  public Object loadBalance(Object current, Method method, Object[] args) throws RemoteException {
    // With a current replica, the stub stays on it when balancing is off or sticky; the first
    // call, with no current replica, still chooses.
    if (current != null && (!loadBalancing || stickToFirstServer)) return current;
    return chooseReplica(current, method, args);
  }

  public Object failOver(Object failed, Method method, Object[] args, RemoteException failure, int retryCount)
    throws RemoteException
  {
    // Once retryCount reaches the maximum, the original failure is rethrown.
    if (!failOver || retryCount >= ServiceHelper.getMaxFailOverAttempts()) throw failure;
    // A non-idempotent call that may have reached the object is never repeated.
    if (!idempotent && !(failure instanceof ConnectException)) throw failure;
    synchronized (this) {
      if (failed != null) replicas.remove(failed);
      try {
        // An emptied list is refilled from the naming service, though refresh does nothing before
        // its interval has passed.
        if (replicas.size() == 0) replicas.refresh(false);
      } catch (javax.naming.NamingException e) {
        ServiceHelper.log().error("Could not refresh the replicas of " + replicas, e);
      }
    }
    Object r = chooseReplicaAfterFailure(failed, method, args, failure);
    // An empty list, or the failed replica chosen again, ends the retries.
    if (r == null || r == failed) throw failure;
    return r;
  }

  /** The next replica in turn; firstRef when the list is empty. */
  protected synchronized Object chooseReplica(Object firstRef, Method method, Object[] args) {
    int n = replicas.size();
    if (n == 0) return firstRef;
    // next advances before use: with three replicas and next at 0, calls go to 1, 2, 0. The modulo
    // keeps it in range after the list shrinks.
    next = (next + 1) % n;
    return replicas.get(next);
  }

  protected Object chooseReplicaAfterFailure(Object oldRef, Method method, Object[] args, RemoteException failure) {
    return replicas.size() == 0 ? null : chooseReplica(null, method, args);
  }

  public String toString() {
    return getClass().getName() + "[" + replicas + "]";
  }
}
