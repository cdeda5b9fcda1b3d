/*
 * Manages one session bean instance's lifecycle: it sets the context, runs ejbCreate lazily for
 * stateless beans, calls ejbRemove, and activates stateful beans from the home's
 * ExtendedPersistentStore or passivates them back to it. Each bean callback runs with the caller's
 * transaction suspended. The finally block resumes that transaction only when suspend returned one
 * whose status is not STATUS_NO_TRANSACTION. For stateful beans, afterBegin activates the instance
 * if needed, resumes the context's associated transaction and registers this context with it. That
 * transaction later calls beforeCompletion and afterCompletion, which forward to a
 * SessionSynchronization bean when the home needs synchronization.
 */
package weblogic.ejb.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EnterpriseBean;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import weblogic.ejb.pstore.ExtendedPersistentStore;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

final class SessionEJBContext extends BaseEJBContext
implements SessionContext, PlatformConstants
{
    private static final boolean debug = false;

    public SessionEJBContext(EJBHomeImpl h) {
        super(h);
    }

    public void callSetEJBContext() {
        EnterpriseBean bean = getBean();
        // Starts null so that if suspend itself throws, the finally block has nothing to resume.
        Transaction tx = null;
        try {
            tx = TxUtils.getTransactionManager().suspend();
            ((SessionBean)bean).setSessionContext(this);

        } catch (Exception e) {
            // Any failure, including a failed suspend, is logged and not rethrown, so callers
            // never see an exception from setting the context.
            super.ejbHome.log("Ignoring exception while "+
                    "setting context on bean: "+EOL+
                    StackTraceUtils.throwable2StackTrace(e));
        } finally {
            try {
                // JTA suspend returns null when the thread had no transaction, and in that case
                // nothing is resumed.
                if (tx != null &&
                        tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    TxUtils.getTransactionManager().resume(tx);
                }
            } catch (Exception e) {
                super.ejbHome.log("Unable to resume transaction:"+EOL+
                        StackTraceUtils.throwable2StackTrace(e));
            }
        }
    }


    /**
     * Runs the stateless bean's no-argument ejbCreate only while the context is new; afterBegin
     * calls this for stateless homes, and once setReady has run, later calls do nothing.
     */
    private void createBeanIfNecessary() throws RemoteException {
        if (isNew()) {
            Transaction tx = null;
            try {
                tx = TxUtils.getTransactionManager().suspend();
                // Set the context and call ejbCreate() outside of any
                // caller transaction.
                EnterpriseBean bean = getBean();
                // callSetEJBContext suspends again, but the caller's transaction is already
                // suspended here, so its own suspend gets null and it resumes nothing.
                callSetEJBContext();
                // A null parameter array selects the public no-argument ejbCreate; a bean without
                // one ends in the AssertionError below.
                Method m = bean.getClass().getMethod("ejbCreate", null);
                m.invoke(bean, null);
                // Reached only when ejbCreate returned normally, so a failed create leaves the
                // state unchanged and the next afterBegin tries again.
                setReady();
            } catch (NoSuchMethodException nsm) {
                throw new weblogic.utils.AssertionError("Stateless session bean did not " +
                    "implement public ejbCreate()");
            } catch (IllegalAccessException la) {
                throw new weblogic.utils.AssertionError("Stateless session bean threw " +
                    "IllegalAccessException when we " +
                    "invoked its ejbCreate()");
            } catch (InvocationTargetException ite) {
                // A RemoteException thrown by ejbCreate is passed on as it is; any other throwable
                // is wrapped, with the original as the cause.
                Throwable t = ite.getTargetException();
                if (t instanceof RemoteException) {
                    throw (RemoteException)t;
                } else {
                    throw new RemoteException("Exception thrown in ejbCreate()",t);
                }
            } catch (SystemException se) {
                // This SystemException can only come from suspend, before any bean code has run.
                throw new RemoteException("Exception thrown in ejbCreate()", se);
            } finally {
                try {
                    if (tx != null &&
                            tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                        TxUtils.getTransactionManager().resume(tx);
                    }
                } catch (Exception e) {
                    super.ejbHome.log("Unable to resume transaction:"+EOL+
                            StackTraceUtils.throwable2StackTrace(e));
                }
            }
        }
    }

    public void release() {
        // Stateful instances are removed only through remove(); for other session beans this calls
        // ejbRemove, and any failure is only logged.
        if (super.ejbHome.isStatefulSessionBean()) return;
        Transaction tx = null;
        try {
            tx = TxUtils.getTransactionManager().suspend();
            ((SessionBean)getBean()).ejbRemove();
        } catch (Exception e) {
            super.ejbHome.log("Ignoring exception while "+
                    "removing bean: "+EOL+
                    StackTraceUtils.throwable2StackTrace(e));
        } finally {
            try {
                if (tx != null &&
                        tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    TxUtils.getTransactionManager().resume(tx);
                }
            } catch (Exception e) {

                super.ejbHome.log("Unable to resume transaction:"+EOL+
                        StackTraceUtils.throwable2StackTrace(e));
            }
        }
    }


    public void activate() throws RemoteException {
        // Stateless instances have no stored state, so there is nothing to restore.
        if (super.ejbHome.isStatelessSessionBean()) return;
        Object key = getPrimaryKey();
        Transaction tx = null;
        try {
            tx = TxUtils.getTransactionManager().suspend();
            // Restore the bean from the store and drop the stored copy.
            SessionBean bean = null;
            ExtendedPersistentStore store =
                    (ExtendedPersistentStore)super.ejbHome.getEJBStore();
            if (store.exists(key)) {
                bean = (SessionBean) store.retrieve(key, this);
                // The stored copy is removed as soon as it is read, so a passivated state is
                // restored once; a second activate for the same key throws NoSuchObjectException.
                store.remove(key);
                setBean(bean);
            } else {
                // NoSuchObjectException is a RemoteException, so the first catch below rethrows it
                // unchanged instead of logging and wrapping it.
                throw new NoSuchObjectException("Bean has been deleted");
            }

            bean.ejbActivate();

            setReady();
        } catch(RemoteException re) {
            throw re;
        } catch(Exception e) {
            super.ejbHome.log("Exception raised while activating:"
                    + EOL + StackTraceUtils.throwable2StackTrace(e));
            // Only the stack trace text goes into the message; the original exception is not
            // attached as a cause.
            throw new RemoteException("Exception raised while activating:"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e));
        } finally {
            try {
                if (tx != null &&
                        tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    TxUtils.getTransactionManager().resume(tx);
                }
            } catch (Exception e) {
                super.ejbHome.log("Unable to resume transaction:"+EOL+
                        StackTraceUtils.throwable2StackTrace(e));
            }
        }
    }

    public void passivate() {
        if (super.ejbHome.isStatelessSessionBean()) return;
        // remove() marks the context as being removed before calling ejbRemove, so an instance on
        // its way out is never written to the store.
        if (isBeingRemoved()) {
            return;
        }
        SessionBean bean = (SessionBean)getBean();
        Object key = getPrimaryKey();
        Transaction tx = null;
        try {
            // The environment is pushed before ejbPassivate runs and popped in the finally block
            // on every path.
            super.ejbHome.pushEnvironment();
            tx = TxUtils.getTransactionManager().suspend();
            // ejbPassivate runs before the bean is stored, and the bean is detached only after the
            // store succeeds. If either step throws, the exception is logged, the context keeps
            // its bean, and it is not marked passivated.
            bean.ejbPassivate();
            ((ExtendedPersistentStore)super.ejbHome.getEJBStore()).store(key, bean);
            setBean(null);
            setPassivated();
        } catch (Exception e) {
            super.ejbHome.log("Ignoring exception raised while passivating:"+EOL+
                    StackTraceUtils.throwable2StackTrace(e));
        } finally {
            super.ejbHome.popEnvironment();
            try {
                if (tx != null &&
                        tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    TxUtils.getTransactionManager().resume(tx);
                }
            } catch (Exception e) {
                super.ejbHome.log("Unable to resume transaction:"+EOL+
                        StackTraceUtils.throwable2StackTrace(e));
            }
        }
    }


    public void create() {
        // Only records the state; no bean callback runs here.
        setBeingCreated();
    }

    public void remove() throws Exception {
        // A stateful bean cannot be removed while the calling thread has a transaction. The
        // being-removed flag is set only after this check passes.
        if (super.ejbHome.isStatefulSessionBean() && TxUtils.getTransaction() != null)
            throw new RemoveException("Illegal attempt to remove a stateful " +
                    "session bean while it is participating in a transaction");
        setBeingRemoved();
        ((SessionBean)getBean()).ejbRemove();
    }
    public void afterBegin() throws Exception {
        if (super.ejbHome.isStatelessSessionBean()) {
            createBeanIfNecessary();
        }

        if (super.ejbHome.isStatefulSessionBean()) {
            // Activate the session, if necessary.
            if (getPrimaryKey() != null &&
                    (isPassivated() || isNew())) {
                activate();
            }

            // Resume the transaction associated with this context, if any.
            Transaction tx = getAssociatedTransaction();
            if (tx != null &&
                    tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                // This happens after activate, so activation ran outside the associated
                // transaction.
                TxUtils.getTransactionManager().resume(tx);
            }
            // Reads the thread's transaction again; if one was resumed above, this is it.
            tx = TxUtils.getTransaction();
            if (tx != null) {
                if (super.ejbHome.needsSynchronization()) {
                    ((SessionSynchronization)getBean()).afterBegin();
                }
                // Registration happens whenever a transaction is present, even if the bean needs
                // no synchronization, so the context's own afterCompletion is still reached.
                tx.registerSynchronization(this);
            }
        }
    }
    public void beforeCompletion() {
        Exception ex = null;
        if (super.ejbHome.needsSynchronization()) {
            try {
                super.ejbHome.pushEnvironment();
                // The bean is called only when the home needs synchronization and the thread still
                // has a transaction.
                if (TxUtils.getTransaction() != null) {
                    ((SessionSynchronization) getBean()).beforeCompletion();
                }
            } catch (RemoteException re) {
                // Only RemoteException and SystemException are collected here; a runtime exception
                // from the bean propagates directly, though the environment is still popped.
                ex = re;
            } catch (SystemException se) {
                ex = se;
            } finally {
                super.ejbHome.popEnvironment();
            }
        }
        if (ex != null) {
            String ss = "Unexpected transaction error in beforeCompletion."+
                    " Ctx = "+this+EOL;
            super.ejbHome.log(ss+
                    StackTraceUtils.throwable2StackTrace(ex));
            // The error is logged and rethrown unchecked with the original as the cause, so the
            // failure reaches whoever called beforeCompletion.
            throw new NestedRuntimeException(ss, ex);
        }
    }
    public void afterCompletion(int status) {
        // Only STATUS_COMMITTED counts as a commit. STATUS_ROLLEDBACK, STATUS_UNKNOWN or any other
        // status passes false to the bean.
        boolean commit = (status == Status.STATUS_COMMITTED) ? true : false;
        if (super.ejbHome.needsSynchronization()) {
            try {
                super.ejbHome.pushEnvironment();
                if (TxUtils.getTransaction() != null) {
                    ((SessionSynchronization) getBean()).afterCompletion(commit);
                }
            } catch (Exception e) {
                // Failures in the bean's afterCompletion are logged and swallowed.
                super.ejbHome.log("Ignored exception in bean.afterCompletion(): "+EOL+
                        StackTraceUtils.throwable2StackTrace(e));
            } finally {
                super.ejbHome.popEnvironment();
            }
        }
        // Runs on every path after the bean callback, including when that callback threw.
        super.afterCompletion (status);
    }

    // Forced by the EJB 2.1 interface the build compiles against; EJB 1.1 beans have neither.
    public javax.ejb.EJBLocalObject getEJBLocalObject() { throw new IllegalStateException("EJB 1.1 beans have no local object"); }
    public javax.xml.rpc.handler.MessageContext getMessageContext() { throw new IllegalStateException("EJB 1.1 beans have no message context"); }
}
