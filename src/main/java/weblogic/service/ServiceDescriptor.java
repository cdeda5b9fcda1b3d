package weblogic.service;

import javax.naming.Name;

/**
 * How the stubs of a clusterable (replica-aware) service behave: load balancing and fail-over,
 * the load algorithm or replica handler class, the call router, and the service's name.
 */
public interface ServiceDescriptor {
  /**
   * With fail-over on, a failed call may be retried on another replica (see
   * ReplicaHandler.failOver).
   */
  boolean getEnableFailOver();
  void setEnableFailOver(boolean flag);
  boolean getEnableLoadBalancing();
  void setEnableLoadBalancing(boolean flag);
  boolean getStickToFirstServer();
  void setStickToFirstServer(boolean flag);
  /**
   * true declares that running one of the service's methods twice has the same effect as running
   * it once.
   */
  boolean getMethodsAreIdempotent();
  void setMethodsAreIdempotent(boolean state);
  /** "default" (the cluster's), "round-robin", "random" or "weight-based". */
  String getLoadAlgorithm();
  /**
   * Throws IllegalArgumentException for a name outside the four listed at getLoadAlgorithm.
   */
  void setLoadAlgorithm(String loadAlgorithm) throws IllegalArgumentException;
  /** A handler class chosen instead of the load algorithm's, or null. */
  String getReplicaHandlerClassName();
  void setReplicaHandlerClassName(String name) throws IllegalArgumentException;
  String getCallRouterClassName();
  void setCallRouterClassName(String name) throws IllegalArgumentException;
  /** Seconds between refreshes of a stub's replica list from the naming service. */
  int getReplicaListRefreshInterval();
  void setReplicaListRefreshInterval(int seconds);
  String getServiceClassName();
  void setServiceClassName(String name) throws IllegalArgumentException;
  Name getServiceName();
  void setServiceName(Name name);
}
