package weblogic.service;

/**
 * A replica-aware stub (generated <class>_ServiceStub): it forwards each call to its current
 * delegate, a stub of one replica, which its ReplicaHandler chooses (load balancing) and replaces
 * after a failure (fail-over) from its replica list.
 */
public interface ServiceStub {
  /**
   * The stub of the replica the next call goes to; the handler's choice replaces it.
   */
  Object _wl_getCurrentDelegate();
  void _wl_setCurrentDelegate(Object delegate);
  ReplicaHandler _wl_getReplicaHandler();
  void _wl_setReplicaHandler(ReplicaHandler handler);
  ReplicaList _wl_getReplicaList();
  void _wl_setReplicaList(ReplicaList list);
}
