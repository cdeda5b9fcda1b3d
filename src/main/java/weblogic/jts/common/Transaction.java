package weblogic.jts.common;

/** A JTA transaction that also enlists Resources and carries named properties (e.g. "JDBC", "ISOLATION LEVEL"). */
public interface Transaction extends javax.transaction.Transaction {
  /**
   * Adds res to this transaction, as enlistResource does for an XAResource in JTA.
   */
  boolean enlistResource(Resource res) throws javax.transaction.RollbackException, IllegalStateException,
    javax.transaction.SystemException;

  boolean delistResource(Resource res) throws IllegalStateException, javax.transaction.SystemException;

  void setProperty(String key, Object value);

  Object getProperty(String key);
}
