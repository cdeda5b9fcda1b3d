package weblogic.jts.internal;

import weblogic.jts.common.Coordinator;

/** Makes coordinators; the server's factory is reached remotely by clients. */
public interface CoordinatorFactory extends weblogic.rmi.Remote {
  Coordinator createCoordinator();

  /**
   * The timeout is in seconds, as for getCoordinator.
   */
  Coordinator createCoordinator(long timeoutSecs);

  /** The coordinator for xid, made as a child of clientCoordRef if this server has none yet. */
  Coordinator getCoordinator(long timeoutSecs, String xid, Coordinator clientCoordRef);
}
