package weblogic.jts.common;

/**
 * A participant of a transaction's two-phase commit, enlisted with its coordinator.
 * prepare() votes: ROLLBACK (2) makes the coordinator roll the transaction back.
 */
public interface Resource extends weblogic.rmi.Remote {
  /**
   * Vote values returned by prepare().
   */
  int OK = 0;
  int READ_ONLY = 1;
  int ROLLBACK = 2;

  int prepare() throws Exception;

  void commit() throws Exception;

  /**
   * Commits without a prepare vote, for a single participant.
   */
  void commitOnePhase() throws Exception;

  void rollback() throws Exception;
}
