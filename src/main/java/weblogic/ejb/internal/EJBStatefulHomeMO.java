package weblogic.ejb.internal;

import java.util.Vector;

/** The console's view of a stateful session or entity home: its cache. */
public final class EJBStatefulHomeMO extends EJBHomeMO {
  public EJBStatefulHomeMO(EJBHomeImpl home) { super(home); }

  protected void addProperties(Vector v) {
    StatefulEJBHome h = (StatefulEJBHome) home;
    add(v, "MaxBeansInCache", h.getMaxBeansInCache());
    // Reads 0 while the home has no cache.
    add(v, "BeansInCache", h.getEJBCache() == null ? 0 : h.getEJBCache().getSize());
    add(v, "MaxUsedCacheSize", h.getMaxUsedSize());
    add(v, "PassivationCount", h.getPassivationCount());
  }
}
