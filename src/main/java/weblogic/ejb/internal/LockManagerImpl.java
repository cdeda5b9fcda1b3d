package weblogic.ejb.internal;

import java.rmi.NoSuchObjectException;
import java.util.Hashtable;

import weblogic.ejb.extensions.LockTimedOutException;

/** Locks kept per key; a client that already owns a key gets it again at once. */
public final class LockManagerImpl implements LockManager {
  private static final class Entry {
    Object owner;
    int waiters;
    boolean removed;
    boolean dead;     // dropped by removeIfUnOwned: lock() starts again on a fresh entry
  }

  private final Hashtable entries = new Hashtable();

  public void lock(Object key, Object client, int timeout) throws NoSuchObjectException, LockTimedOutException {
    // Retries when the entry found went dead before it could be acquired; the next pass makes a
    // fresh entry.
    while (true) {
      Entry e;
      synchronized (this) {
        e = (Entry) entries.get(key);
        if (e == null) entries.put(key, e = new Entry());
      }
      if (acquire(key, e, client, timeout)) return;
    }
  }

  public void lockIfExists(Object key, Object client, int timeout) throws NoSuchObjectException, LockTimedOutException {
    // Never creates an entry; a dead entry also ends in NoSuchObjectException.
    Entry e = (Entry) entries.get(key);
    if (e == null || !acquire(key, e, client, timeout)) throw new NoSuchObjectException("No lock for key: '" + key + "'");
  }

  private boolean acquire(Object key, Entry e, Object client, int timeout) throws NoSuchObjectException, LockTimedOutException {
    synchronized (e) {
      // The deadline is fixed once, so wake-ups never extend the total wait.
      long deadline = System.currentTimeMillis() + timeout;
      while (true) {
        if (e.dead) return false;
        if (e.removed) throw new NoSuchObjectException("Key: '" + key + "' has been removed");
        // Re-entrant: a client equal to the owner gets the lock again without waiting.
        if (e.owner == null || e.owner.equals(client)) {
          e.owner = client;
          return true;
        }
        long left = deadline - System.currentTimeMillis();
        // A timeout of 0 or less fails at once instead of waiting.
        if (timeout <= 0 || left <= 0) {
          throw new LockTimedOutException("Lock on key: '" + key + "' held by: '" + e.owner + "', not granted to: '" + client + "'");
        }
        e.waiters++;
        try {
          e.wait(left);
        } catch (InterruptedException ie) {
          throw new LockTimedOutException("Interrupted waiting for key: '" + key + "'");
        } finally {
          e.waiters--;
        }
      }
    }
  }

  public void unlock(Object key, Object client) {
    Entry e = (Entry) entries.get(key);
    if (e == null) return;
    synchronized (e) {
      // An unlock by anyone but the owner does nothing.
      if (e.owner != null && e.owner.equals(client)) {
        e.owner = null;
        // Wakes one waiter, since only one can take the lock.
        e.notify();
      }
    }
  }

  public void remove(Object key, Object client) {
    Entry e;
    synchronized (this) {
      // Taken out of the map first, so new lock calls make a fresh entry while old waiters see
      // removed.
      e = (Entry) entries.remove(key);
    }
    if (e == null) return;
    synchronized (e) {
      e.removed = true;
      e.owner = null;
      e.notifyAll();
    }
  }

  /**
   * Locks this and then e; no method takes them in the other order.
   */
  public synchronized void removeIfUnOwned(Object key) {
    Entry e = (Entry) entries.get(key);
    if (e == null) return;
    synchronized (e) {
      // The waiter count kept by acquire keeps an entry with sleeping threads from being dropped.
      if (e.owner == null && e.waiters == 0) {
        entries.remove(key);
        e.dead = true;
      }
    }
  }

  public Object getOwner(Object key) {
    Entry e = (Entry) entries.get(key);
    if (e == null) return null;
    synchronized (e) {
      return e.owner;
    }
  }

  public int countWaiters(Object key) {
    Entry e = (Entry) entries.get(key);
    if (e == null) return 0;
    synchronized (e) {
      return e.waiters;
    }
  }
}
