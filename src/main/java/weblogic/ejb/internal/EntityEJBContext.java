package weblogic.ejb.internal;

import java.rmi.RemoteException;

import javax.ejb.EJBLocalObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.transaction.Transaction;

import weblogic.transaction.utils.TxUtils;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.StackTraceUtils;

/**
 * The context of an entity bean instance: it drives the bean's life cycle (setEntityContext,
 * ejbActivate, ejbLoad before use when the state may be stale, ejbStore at the end of the
 * transaction when the bean changed, ejbPassivate, unsetEntityContext).
 */
final class EntityEJBContext extends BaseEJBContext implements EntityContext {

  EntityEJBContext(EJBHomeImpl home) { super(home); }

  private EntityBean entity() { return (EntityBean) getBean(); }

  /**
   * A failing setEntityContext is only logged, so making the context goes on.
   */
  public void callSetEJBContext() {
    try {
      entity().setEntityContext(this);
    } catch (Exception e) {
      ejbHome.log("Ignoring exception while setting context on bean: " + StackTraceUtils.throwable2StackTrace(e));
    }
  }

  public void create() { setBeingCreated(); }

  public void remove() throws Exception {
    setBeingRemoved();
    entity().ejbRemove();
  }

  public void activate() throws RemoteException {
    entity().ejbActivate();
    setReady();
  }

  public void passivate() {
    // A removed bean is not passivated either.
    if (isBeingRemoved() || isNew()) return; // a context only a finder cached was never activated
    try {
      entity().ejbPassivate();
    } catch (Exception e) {
      ejbHome.log("Ignoring exception raised while passivating: " + StackTraceUtils.throwable2StackTrace(e));
    }
    // Marked passivated even when ejbPassivate threw.
    setPassivated();
  }

  public void release() {
    try {
      entity().unsetEntityContext();
    } catch (Exception e) {
      ejbHome.log("Ignoring exception while unsetting context on bean: " + StackTraceUtils.throwable2StackTrace(e));
    }
  }

  public void afterBegin() throws Exception {
    // Only a context with an identity is activated or loaded; one without a primary key skips
    // both.
    if (getPrimaryKey() != null && (isNew() || isPassivated())) activate();
    if (getPrimaryKey() != null && getNeedsRefresh()) {
      // The environment is popped in finally, even when ejbLoad throws.
      ejbHome.pushEnvironment();
      try {
        entity().ejbLoad();
      } finally {
        ejbHome.popEnvironment();
      }
      // Reached only when ejbLoad succeeded, so after a failure the next afterBegin loads again.
      setNeedsRefresh(false);
    }
    Transaction tx = TxUtils.getTransaction();
    // Registers once per transaction; later calls in the same transaction skip it.
    if (tx != null && tx != getAssociatedTransaction()) {
      setAssociatedTransaction(tx);
      tx.registerSynchronization(this);
    }
  }

  public void beforeCompletion() {
    // Nothing is stored unless a flush is pending, or for a bean that is being removed, removed or
    // invalid.
    if (!getNeedsFlush() || isBeingRemoved() || isRemoved() || isInvalid()) return;
    ejbHome.pushEnvironment();
    try {
      if (ejbHome.beanIsModified(getBean())) entity().ejbStore();
      // Cleared even when the bean was not modified. A failing ejbStore skips this and leaves the
      // flag set.
      setNeedsFlush(false);
    } catch (Exception e) {
      // Rethrown unchecked because beforeCompletion declares no checked exceptions.
      throw new NestedRuntimeException("ejbStore failed. Ctx = " + this, e);
    } finally {
      ejbHome.popEnvironment();
    }
  }

  public void afterCompletion(int status) {
    // Cleared before the base handling, so the next transaction's afterBegin registers again.
    setAssociatedTransaction(null);
    super.afterCompletion(status);
  }

  public EJBLocalObject getEJBLocalObject() { throw new IllegalStateException("EJB 1.1 beans have no local object"); }
}
