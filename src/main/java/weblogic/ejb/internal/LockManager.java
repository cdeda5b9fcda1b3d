package weblogic.ejb.internal;

import java.rmi.NoSuchObjectException;

import weblogic.ejb.extensions.LockTimedOutException;

/**
 * Exclusive locks on bean identities (primary keys). A lock client (a transaction, or a thread
 * outside one) holds a key until it unlocks it; others wait up to their timeout in ms (0: don't wait).
 * A key removed (its bean deleted) fails its waiters with NoSuchObjectException.
 */
public interface LockManager {
  void lock(Object key, Object client, int timeout) throws NoSuchObjectException, LockTimedOutException;
  /** Like lock, but only for a key already known here; an unknown key throws NoSuchObjectException. */
  void lockIfExists(Object key, Object client, int timeout) throws NoSuchObjectException, LockTimedOutException;
  void unlock(Object key, Object client);
  /**
   * Fails every current waiter with NoSuchObjectException; a later lock on the key starts fresh.
   */
  void remove(Object key, Object client);
  /**
   * Drops the key's record only when nobody owns it or waits for it.
   */
  void removeIfUnOwned(Object key);
  /**
   * Null when the key is unlocked or unknown.
   */
  Object getOwner(Object key);
  int countWaiters(Object key);
}
