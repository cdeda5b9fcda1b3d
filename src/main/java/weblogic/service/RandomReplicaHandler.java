package weblogic.service;

import java.lang.reflect.Method;
import java.util.Random;

/** Load balancing by picking a replica at random for each call. */
public class RandomReplicaHandler extends BasicReplicaHandler {
  private static final long serialVersionUID = -1046931402365830297L;
  private static final Random random = new Random();

  public RandomReplicaHandler() {}

  public RandomReplicaHandler(ServiceDescriptor sd) {
    super(sd);
  }

  protected Object chooseReplica(Object firstRef, Method method, Object[] args) {
    ReplicaList replicas = getReplicaList();
    int n = replicas.size();
    // An empty replica list keeps the call on firstRef instead of failing.
    if (n == 0) return firstRef;
    synchronized (random) {
      // nextInt(n) yields 0 to n-1, so with 3 replicas each gets about a third of the calls.
      return replicas.get(random.nextInt(n));
    }
  }
}
