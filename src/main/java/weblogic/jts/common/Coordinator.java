package weblogic.jts.common;

import javax.transaction.RollbackException;
import javax.transaction.Synchronization;

/**
 * The (possibly remote) coordinator of one transaction. A sub-coordinator is itself a Resource
 * of its parent (root) coordinator.
 */
public interface Coordinator extends Resource {
  void registerResource(Resource resource) throws RollbackException;

  void unregisterResource(Resource resource);

  void registerSynchronization(Synchronization sync) throws RollbackException;

  void unregisterSynchronization(Synchronization sync) throws Exception;

  void rollbackOnly();

  void setTransactionTimeout(int secs);

  int getStatus();

  void setProperty(String key, Object value);

  Object getProperty(String key);

  Coordinator getParent();

  long getTimeout();

  String getXid();
}
