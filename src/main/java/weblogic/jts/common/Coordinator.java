package weblogic.jts.common;

import javax.transaction.RollbackException;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;

/**
 * The (possibly remote) coordinator of one transaction. A sub-coordinator is itself a Resource
 * of its parent (root) coordinator. SystemException: the coordinator could not be reached or failed.
 */
public interface Coordinator extends Resource {
  /**
   * A sub-coordinator enlists with its parent this way, being a Resource itself.
   */
  void registerResource(Resource resource) throws RollbackException, SystemException;

  void unregisterResource(Resource resource) throws SystemException;

  void registerSynchronization(Synchronization sync) throws RollbackException;

  /**
   * Declared to throw any Exception, unlike its register counterpart.
   */
  void unregisterSynchronization(Synchronization sync) throws Exception;

  void rollbackOnly() throws SystemException;

  void setTransactionTimeout(int secs);

  int getStatus();

  void setProperty(String key, Object value);

  Object getProperty(String key);

  Coordinator getParent();

  long getTimeout();

  String getXid();
}
