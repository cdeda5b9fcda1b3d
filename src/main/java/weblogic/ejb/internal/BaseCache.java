package weblogic.ejb.internal;

import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.ejb.extensions.CacheFullException;

/**
 * The bean contexts of a stateful home held in memory, by primary key. A pinned context is active
 * (in a call or transaction), an unpinned one inactive; when the cache is full an inactive context is
 * passivated (written to the home's store and dropped) to make room; the subclass picks which.
 */
public abstract class BaseCache {
  protected final StatefulEJBHome home;
  protected final Hashtable contexts = new Hashtable();       // pk -> BaseEJBContext
  private final Hashtable idleSince = new Hashtable();        // pk -> Long, last time used
  /**
   * An entry stays after the context is dropped and is cleared only when the pk is put again.
   */
  private final Hashtable passivated = new Hashtable();       // pk -> Boolean
  private int maxBeans;

  protected BaseCache(int maxBeans, StatefulEJBHome home) {
    this.maxBeans = maxBeans;
    this.home = home;
  }

  /** The inactive context to passivate to make room, or null if all are in use. */
  protected abstract BaseEJBContext chooseVictim();

  /** Records a use of ctx (for the victim choice). */
  protected abstract void touched(BaseEJBContext ctx);

  /**
   * Called whenever pk leaves the cache (remove or passivate), so the subclass can drop its
   * bookkeeping for it.
   */
  protected abstract void forget(Object pk);

  public synchronized int size() { return contexts.size(); }
  public synchronized int getMaxBeansInCache() { return maxBeans; }

  public synchronized void setMaxBeansInCache(int max) {
    // Lowering the limit passivates nothing at once; the next put of a new pk evicts down to it.
    if (max < 1) throw new IllegalArgumentException("max-beans-in-cache must be positive: " + max);
    maxBeans = max;
  }

  public synchronized Object[] getBeansInCache() {
    Object[] r = new Object[contexts.size()];
    int i = 0;
    for (Enumeration e = contexts.elements(); e.hasMoreElements();) r[i++] = e.nextElement();
    return r;
  }

  public synchronized boolean isActive(Object pk) {
    BaseEJBContext c = (BaseEJBContext) contexts.get(pk);
    return c != null && c.pinned();
  }

  public synchronized boolean isInActive(Object pk) {
    BaseEJBContext c = (BaseEJBContext) contexts.get(pk);
    return c != null && !c.pinned();
  }

  public synchronized boolean isPassivated(Object pk) { return passivated.containsKey(pk); }
  public synchronized boolean containsPK(Object pk) { return contexts.containsKey(pk); }

  /** Milliseconds since the inactive bean of pk was last used; 0 if it is active or not here. */
  public synchronized long getTimeSinceIdled(Object pk) {
    Long t = (Long) idleSince.get(pk);
    return t == null || isActive(pk) ? 0 : System.currentTimeMillis() - t.longValue();
  }

  public synchronized BaseEJBContext get(Object pk) {
    BaseEJBContext c = (BaseEJBContext) contexts.get(pk);
    // A lookup counts as a use, so it resets the idle time and the victim order.
    if (c != null) use(c);
    return c;
  }

  public synchronized void put(BaseEJBContext ctx) throws CacheFullException {
    Object pk = ctx.getPrimaryKey();
    // Re-putting a cached pk replaces its context without eviction; only a new pk needs room.
    if (!contexts.containsKey(pk)) {
      // A loop, not one eviction, because the limit may have been lowered: with 10 cached and max
      // 8, a new put passivates 3 and ends at 8.
      while (contexts.size() >= maxBeans) {
        BaseEJBContext victim = chooseVictim();
        // Every cached context is pinned, so nothing can be passivated.
        if (victim == null) throw new CacheFullException("Cache of home: '" + home + "' is full: " + maxBeans + " beans in use");
        passivate(victim);
      }
    }
    contexts.put(pk, ctx);
    passivated.remove(pk);
    use(ctx);
  }

  public synchronized void remove(BaseEJBContext ctx) {
    Object pk = ctx.getPrimaryKey();
    // Only the exact context cached for pk is dropped; a different context with the same key is
    // left in place.
    if (contexts.get(pk) == ctx) drop(pk);
  }

  /** Writes ctx's bean out (ejbPassivate and store) and drops it from memory. */
  public synchronized void passivate(BaseEJBContext ctx) {
    Object pk = ctx.getPrimaryKey();
    // The bean is written out while its context is still cached; the home gets the context back
    // only after it has left every map.
    ctx.passivate();
    drop(pk);
    passivated.put(pk, Boolean.TRUE);
    home.incPassivationCount();
    home.releaseEJBContext(ctx);
  }

  /** Passivates the inactive beans idle longer than idleMillis. */
  public synchronized void cacheScrubber(long idleMillis) {
    // Works on a snapshot because passivate removes entries from contexts during the loop.
    Object[] all = getBeansInCache();
    for (int i = 0; i < all.length; i++) {
      BaseEJBContext c = (BaseEJBContext) all[i];
      if (!c.pinned() && getTimeSinceIdled(c.getPrimaryKey()) > idleMillis) passivate(c);
    }
  }

  private void use(BaseEJBContext c) {
    idleSince.put(c.getPrimaryKey(), new Long(System.currentTimeMillis()));
    touched(c);
  }

  private void drop(Object pk) {
    contexts.remove(pk);
    idleSince.remove(pk);
    // Keeps the subclass's victim order in step with contexts.
    forget(pk);
  }
}
