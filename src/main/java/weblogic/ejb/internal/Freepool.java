package weblogic.ejb.internal;

import java.util.Vector;

import weblogic.utils.NestedRuntimeException;

/**
 * The idle bean contexts of a stateless session home. At most maximum contexts exist at once;
 * a caller finding none free waits up to its timeout. Invalid contexts are discarded on release.
 */
public final class Freepool {
  private final StatelessEJBHome home;
  private final Vector free = new Vector();
  private final int initialSize;
  private int maximumSize;
  private int currentSize;     // contexts made and not discarded
  private long waiters, timeouts;

  public Freepool(StatelessEJBHome home, int initialSize, int maximumSize) {
    this.home = home;
    this.initialSize = initialSize;
    this.maximumSize = maximumSize;
    // The initial size is capped by the maximum: initial 20 and max 5 make 5.
    for (int i = 0; i < initialSize && i < maximumSize; i++) {
      free.addElement(new SessionEJBContext(home));
      currentSize++;
    }
  }

  public int getInitialSize() { return initialSize; }
  public synchronized int getPoolSize() { return free.size(); }
  public synchronized int getCurrentSize() { return currentSize; }
  public synchronized int getMaximumSize() { return maximumSize; }
  /**
   * Wakes all waiters, because a higher maximum lets them make new contexts.
   */
  public synchronized void setMaximumSize(int max) { maximumSize = max; notifyAll(); }
  public synchronized long getWaiters() { return waiters; }
  public synchronized long getTimeouts() { return timeouts; }

  public synchronized BaseEJBContext allocateEJBContext(long timeoutMS) {
    // A timeout of 0 or less fails at once when no context can be had. A value near Long.MAX_VALUE
    // overflows the deadline and also fails at once.
    long deadline = System.currentTimeMillis() + timeoutMS;
    while (free.isEmpty()) {
      if (currentSize < maximumSize) {
        // Counted before returning, so concurrent callers together never exceed the maximum.
        currentSize++;
        return new SessionEJBContext(home);
      }
      long left = deadline - System.currentTimeMillis();
      if (left <= 0) {
        timeouts++;
        throw new NestedRuntimeException("No bean available in the free pool of home: '" + home + "' within " + timeoutMS + " ms");
      }
      waiters++;
      try {
        // Woken by a release or by the timeout; the loop re-checks the pool and the deadline.
        wait(left);
      } catch (InterruptedException e) {
        throw new NestedRuntimeException("Interrupted waiting for the free pool of home: '" + home + "'", e);
      } finally {
        waiters--;
      }
    }
    // Last in, first out: the most recently released context is reused first.
    BaseEJBContext ctx = (BaseEJBContext) free.lastElement();
    free.removeElementAt(free.size() - 1);
    return ctx;
  }

  public void releaseEJBContext(BaseEJBContext ctx) {
    boolean discard;
    synchronized (this) {
      // Also discards when the pool already holds maximumSize idle contexts, as after the maximum
      // is lowered.
      discard = ctx.isInvalid() || free.size() >= maximumSize;
      if (discard) {
        currentSize--;
      } else {
        ctx.reset();
        free.addElement(ctx);
      }
      // Notifies on a discard too: currentSize dropped, so a waiter may now make a new context.
      notify();
    }
    // Released outside the lock; a context still new is dropped without release.
    if (discard && !ctx.isNew()) ctx.release();
  }

  /** Removes the idle beans (on undeploy). */
  public void cleanup() {
    Object[] all;
    synchronized (this) {
      all = new Object[free.size()];
      free.copyInto(all);
      free.removeAllElements();
      // Contexts in use stay counted; only the idle ones removed here are subtracted.
      currentSize -= all.length;
    }
    for (int i = 0; i < all.length; i++) {
      BaseEJBContext c = (BaseEJBContext) all[i];
      if (!c.isNew()) c.release();
    }
  }
}
