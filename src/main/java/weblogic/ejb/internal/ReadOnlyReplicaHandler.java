package weblogic.ejb.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.EJBHome;

import weblogic.rmi.RemoteException;
import weblogic.service.ReplicaHandler;
import weblogic.service.ReplicaList;
import weblogic.service.ServiceHelper;

/**
 * Replica handling for the stub of a read-only entity bean: calls stay on the bean's current
 * EJBObject; when a call fails, the bean is found again by its primary key through its home (which
 * is replica-aware itself), and the call is retried on the EJBObject that gives. Reads may always
 * be retried, so every failure is retried, up to weblogic.service.maxFailOverAttempts times.
 */
public class ReadOnlyReplicaHandler implements ReplicaHandler {
  private static final long serialVersionUID = 4920373632818265197L;
  private final EJBHome home;
  private final Object primaryKey;
  private ReplicaList replicas;

  public ReadOnlyReplicaHandler(EJBHome home, Object primaryKey) {
    this.home = home;
    this.primaryKey = primaryKey;
  }

  /**
   * The target is never switched between calls; only failOver moves the stub to another EJBObject.
   */
  public Object loadBalance(Object current, Method method, Object[] args) {
    return current;
  }

  public Object failOver(Object failed, Method method, Object[] args, RemoteException failure, int retryCount)
    throws RemoteException
  {
    // With no home, or once the attempts are used up, the caller gets the original failure.
    if (home == null || retryCount >= ServiceHelper.getMaxFailOverAttempts()) throw failure;
    Method[] ms = home.getClass().getMethods();
    for (int i = 0; i < ms.length; i++) {
      Class[] p = ms[i].getParameterTypes();
      // Only one findByPrimaryKey is tried: the first one in getMethods order whose single
      // parameter accepts the key. The break after it ends the search whatever the outcome.
      if (!ms[i].getName().equals("findByPrimaryKey") || p.length != 1 || !p[0].isInstance(primaryKey)) continue;
      try {
        Object found = ms[i].invoke(home, new Object[] { primaryKey });
        // A null result, or the same object that just failed, counts as a failure, so the original
        // exception is thrown.
        if (found != null && found != failed) return found;
      } catch (InvocationTargetException e) {
        ServiceHelper.log().error("Could not find " + primaryKey + " again after " + failure, e.getTargetException());
      } catch (IllegalAccessException e) {
        ServiceHelper.log().error("Could not call findByPrimaryKey on " + home, e);
      }
      break;
    }
    throw failure;
  }

  /**
   * The list is only stored and returned here; loadBalance and failOver do not consult it.
   */
  public ReplicaList getReplicaList() { return replicas; }
  public void setReplicaList(ReplicaList list) { replicas = list; }

  public String toString() {
    return getClass().getName() + "[" + primaryKey + "]";
  }
}
