package weblogic.ejb.internal;

import java.util.Vector;

/** The console's view of a stateless session home: its free pool. */
public final class EJBStatelessHomeMO extends EJBHomeMO {
  public EJBStatelessHomeMO(EJBHomeImpl home) { super(home); }

  protected void addProperties(Vector v) {
    StatelessEJBHome h = (StatelessEJBHome) home;
    add(v, "InitialBeansInFreePool", h.getInitialSize());
    add(v, "MaxBeansInFreePool", h.getMaxBeansInFreePool());
    add(v, "BeansInFreePool", h.getPoolSize());
    // Contexts made minus idle ones: with 10 made and 3 in the pool, 7 are in use.
    add(v, "BeansInUse", h.getCurrentSize() - h.getPoolSize());
    add(v, "FreePoolWaiters", h.getFreepoolWaiters());
    add(v, "FreePoolTimeouts", h.getFreepoolTimeouts());
  }
}
