package weblogic.ejb.internal;

import java.util.Vector;

/** Passivates the least recently used inactive bean first. */
public final class LRUCache extends BaseCache {
  private final Vector order = new Vector();   // primary keys, least recently used first

  public LRUCache(int maxBeans, StatefulEJBHome home) { super(maxBeans, home); }

  protected BaseEJBContext chooseVictim() {
    for (int i = 0; i < order.size(); i++) {
      BaseEJBContext c = (BaseEJBContext) contexts.get(order.elementAt(i));
      // Pinned contexts are skipped, so the victim is the oldest inactive one, not the oldest
      // overall.
      if (c != null && !c.pinned()) return c;
    }
    return null;
  }

  protected void touched(BaseEJBContext ctx) {
    // Remove, then append, moves the key to the most recent end; each use is linear in the cache
    // size.
    order.removeElement(ctx.getPrimaryKey());
    order.addElement(ctx.getPrimaryKey());
  }

  protected void forget(Object pk) { order.removeElement(pk); }
}
