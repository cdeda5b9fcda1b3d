package weblogic.ejb.internal;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Passivates a not-recently-used inactive bean: a clock hand sweeps the beans, clearing the
 * reference mark of each marked one and taking the first unmarked inactive one.
 */
public final class NRUCache extends BaseCache {
  /**
   * Each key appears at most once here, because touched checks before adding it.
   */
  private final Vector ring = new Vector();          // primary keys
  private final Hashtable referenced = new Hashtable();
  private int hand;

  public NRUCache(int maxBeans, StatefulEJBHome home) { super(maxBeans, home); }

  protected BaseEJBContext chooseVictim() {
    int n = ring.size();
    // Two laps: the first lap may only clear marks, so the second can still find a bean that is
    // now unmarked. Returns null when every bean is pinned or has no context.
    for (int i = 0; i < 2 * n; i++) {
      // The hand keeps its place between calls, and the ring may have shrunk through forget since
      // the last call.
      if (hand >= ring.size()) hand = 0;
      Object pk = ring.elementAt(hand++);
      BaseEJBContext c = (BaseEJBContext) contexts.get(pk);
      // Pinned beans and keys without a context are passed over with their mark kept.
      if (c == null || c.pinned()) continue;
      if (referenced.remove(pk) == null) return c;
    }
    return null;
  }

  protected void touched(BaseEJBContext ctx) {
    Object pk = ctx.getPrimaryKey();
    if (!ring.contains(pk)) ring.addElement(pk);
    referenced.put(pk, Boolean.TRUE);
  }

  protected void forget(Object pk) {
    ring.removeElement(pk);
    referenced.remove(pk);
  }
}
