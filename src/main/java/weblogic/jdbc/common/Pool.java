package weblogic.jdbc.common;

import java.util.Properties;

import weblogic.rmi.Remote;

/**
 * The remote face of one named connection pool (its managed object): reservations for the calling
 * user, checked against the pool's ACL, and the administrator's operations.
 */
public interface Pool extends Remote {
  /** A connection of the pool; waits for a free one. */
  Object reserve() throws Exception;
  /**
   * Fails at once if no connection is free and the pool cannot grow.
   */
  Object reserveNoWait() throws Exception;
  /**
   * Waits up to that many seconds for a free connection, then fails. A negative value waits
   * without limit.
   */
  Object reserveWaitSecs(int seconds) throws Exception;
  /** The pool's settings, without passwords. */
  Properties getProperties() throws Exception;
  /** No new reservations; connections in use are taken back (their work rolled back). */
  void disableDroppingUsers() throws Exception;
  /** No new reservations; connections in use refuse calls until enable(). */
  void disableFreezingUsers() throws Exception;
  /**
   * Reservations are accepted again, and frozen connections answer calls again.
   */
  void enable() throws Exception;
  /** Closes and reopens the free connections. */
  void reset() throws Exception;
  /** Closes free connections beyond the initial capacity. */
  void shrink() throws Exception;
  /** Closes all connections now, in use or not. */
  void shutdownHard() throws Exception;
  /** Waits until all connections are back, then closes them. */
  void shutdownSoft() throws Exception;
}
