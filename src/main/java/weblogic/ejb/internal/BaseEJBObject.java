package weblogic.ejb.internal;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionRolledbackException;

import weblogic.common.internal.ThreadStorage;
import weblogic.ejb.extensions.ContainerException;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.utils.StubUtils;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.Debug;
import weblogic.utils.NestedException;
import weblogic.utils.NestedThrowable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Base class of the container's EJBObject implementations. It performs
 * access checks, transaction setup and exception handling around each
 * invocation through preInvoke and postInvoke.
 * @see weblogic.ejb.internal.MethodInfo
 */
public abstract class BaseEJBObject
    implements EJBObject, PlatformConstants, MethodConstants
{
    // ----------------------------------------------------------------------
    //                             member variables
    // ----------------------------------------------------------------------

    /**
     * Debug flag.
     */
    private final static boolean debug = false;

    /**
     * Verbose-call flag.
     */
    protected final static boolean verboseCalls =
        EJBManagerImpl.callsDebugProp.getValue();

    /**
     * Home of this EJBObject.
     */
    protected EJBHomeImpl ejbHome;

    // ----------------------------------------------------------------------
    //                           method implementations
    // ----------------------------------------------------------------------

    public void setEJBHome(EJBHome ejbHome) {
        // The cast means any home passed here must be an EJBHomeImpl, or a ClassCastException is
        // thrown; every later check and transaction step goes through this field.
        this.ejbHome = (EJBHomeImpl) ejbHome;
    }

    public abstract EJBContext getEJBContext();
    public abstract void setEJBContext(javax.ejb.EJBContext ejbContext);
    public abstract void setPrimaryKey(Object pk);

    /**
     * Default constructor.
     */
    protected BaseEJBObject() {
        super();
    }

    /**
     * Creates a new BaseEJBObject.
     */
    protected BaseEJBObject(EJBHomeImpl ejbHome) {
        super();
        this.ejbHome = ejbHome;
    }

    // ----------------------------------------------------------------------
    //                 javax.ejb.* and java.rmi.* interface methods
    // ----------------------------------------------------------------------

    /**
     * Returns true if two EJB references refer to the same object,
     * using object identity.
     */
    public final boolean equals(Object inCompObj) {
        // Final and identity-based, so two references are equal only when they are the same
        // instance in this VM.
        return super.equals(inCompObj);
    }

    /**
     * Returns the hash code of the EJBObject.
     */
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns a String representation of the EJBObject.
     */
    public String toString() {
        // Uses the identity hash so the text stays consistent with the identity-based equals and
        // hashCode.
        return "EJBObject: '" + System.identityHashCode(this)
            + "', home: '" + ejbHome + "'";
    }

    /**
     * Tests to see if the EJBObject is active and throws exception if not.
     *
     * @exception java.rmi.RemoteException
     */
    final void checkIfActive() throws RemoteException {
        // Runs before any other work in getEJBHome, getHandle and preInvoke, so a redeployed home
        // refuses calls instead of reaching stale bean classes.
        if (ejbHome.isUndeployed()) {
            String message = "EJBHome: '" + ejbHome + "' has been undeployed or "
                + "redeployed.";
            throw new RedeploymentException(message);
        }
    }

    /**
     * Returns EJBObject' home.
     */
    public final EJBHome getEJBHome()
        throws RemoteException
    {
        checkIfActive();

        // If the home is a call-by-ref object, it is returned directly;
        // otherwise, we have to create a stub for it and
        // return it.
        if (ejbHome.isCallByReference()) {
            return ejbHome;
        } else {
            return (EJBHome) StubUtils.getStubForObject(ejbHome);
        }
    }

    /**
     * Returns the Handle for this EJBObject.
     */
    public final Handle getHandle()
        throws RemoteException
    {
        // Checked first so no handle is issued for an object whose home is already undeployed.
        checkIfActive();

        return new HandleImpl(this);
    }

    /**
     * Return the primary key of this EJBObject.
     *
     * @exception <code>RemoteException</code> if the method invocation
     *    fails due to a system-level failure.
     */
    public abstract Object getPrimaryKey()
        throws RemoteException;

    /**
     * Tests if two references to EJB objects refer to the same EJB object.
     */
    public abstract boolean isIdentical(javax.ejb.EJBObject other_obj)
        throws RemoteException;

    /**
     * Removes the EJB object and the EJB instance.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        // remove() does its own access check here instead of going through preInvoke, so it does
        // not push the environment or set up a transaction.
        MethodInfo mInfo = findMethodInfo("remove()");
        if (!checkAccess(mInfo)) {
            SecurityException se = new SecurityException(
                "Security violation: insufficient permission to access method");
            throw new RemoteException(se.getMessage(), se);
        }
        remove(mInfo);
    }

    /**
     * Removes the EJB object and the EJB instance.
     *
     * @exception <code>RemoteException</code> if the method invocation
     *        fails due to a system-level failure.
     * @exception <code>RemoveException</code> if the requested delete
     *        operation fails.
     */
    protected abstract void remove(MethodInfo mInfo)
        throws RemoteException, RemoveException;

    // ----------------------------------------------------------------------
    //                          pre/post invoke methods
    // ----------------------------------------------------------------------

    /**
     * Returns the bean context to use for this invocation.
     */
    abstract BaseEJBContext getContextForInvoke(MethodInfo mInfo,
                                                int txAttribute)
        throws Exception;

    /**
     * If the current transaction is null, returns the current thread.
     * Otherwise returns the current transaction.
     */
    final static Object getEntityLockClient(Transaction tx) {
        if (tx == null) {
            // With no transaction, the thread is the lock client, so calls on the same thread
            // share one lock owner.
            return Thread.currentThread();
        }
        return tx;
    }

    private final static Object bmtxLockObject = new Object();

    /**
     * Returns appropriate lockClient based on the transaction and
     * bmtx.
     *
     * If bmtx, returns a special bmtxObject object
     * If the current transaction is null, returns the current thread.
     * Otherwise returns the current transaction.
     */
    final static Object getSessionLockClient(Transaction tx, boolean bmtx) {
        // BMTx Stateful session beans use a special lock client so that
        // no two threads can call into the same instance, regardless
        // of what transactions they're using to make the calls
        if (bmtx) {
            // A single static object shared by every bean-managed-transaction instance, so each
            // such call locks as the same client whatever transaction it runs under.
            return bmtxLockObject;
        }
	
        // Otherwise, this lock client works the same way as that
        // used by entity beans.
        return getEntityLockClient(tx);
    }

    final void checkReentrance(BaseEJBContext ctx)
        throws RemoteException
    {
        // A busy context means a call is already running on this instance; a second one is allowed
        // only for a reentrant home.
        if (ctx.isBusy() && !ejbHome.isReentrant()) {
            throw new RemoteException("EJBHome: '" + ejbHome +
                                      "' is not reentrant");
        }
    }

    /**
     * Checks access to a method.
     */
    private boolean checkAccess(MethodInfo mInfo) {
        return ejbHome.checkAccess(mInfo);
    }

    /**
     * Sets up the transaction for the invocation.
     *
     * @exception TransactionRolledbackException, RemoteException
     */
    private void setupTransaction(Transaction txCaller, MethodInfo mInfo,
                                  int txAttribute)
        throws TransactionRolledbackException, RemoteException, SystemException
    {
        // Session beans whose attribute has either of the two low bits set
        // run with the caller's transaction suspended.
        if (ejbHome.isSessionBean() &&
            (txAttribute & 0x0003) != 0)
        {
            // Only suspended here; the suspended transaction is not held in this method, and
            // postInvoke resumes it through txCaller. Returning skips ejbHome.setupTransaction.
            TxUtils.getTransactionManager().suspend();
            return;
        }

        // Otherwise, do what all the other beans do
        ejbHome.setupTransaction(txCaller, mInfo);
    }

    /**
     * Utility to find method info from method map for the signature passed.
     */
    protected MethodInfo findMethodInfo(String methodSignature) {
        return ejbHome.findMethodInfo(methodSignature);
    }

    /**
     * This method is called from every client-interface EJBObject method.
     */
    protected final EJBContext preInvoke(MethodInfo mInfo, int txAttribute)
        throws PreInvokeException
    {
        // Declared outside the try so the catch block can tell a newly started transaction apart
        // from the caller's.
        Transaction txCaller = null;
        try {
            // Manipulate the environment context
            ejbHome.pushEnvironment();

            // Get the caller's transaction context.
            txCaller = TxUtils.getTransaction();
            if (verboseCalls) {
                Debug.say("preInvoke method: '" + mInfo.getMethodName()
                          + "', caller's tx: '" + txCaller + "'");
            }

            // Check if the implementation is valid.
            checkIfActive();

            // Check the caller's permission for this method.
            if (!checkAccess(mInfo)) {
                SecurityException se = new SecurityException(
                    "Security violation: insufficient permission to access method");
                throw new RemoteException(se.getMessage(), se);
            }

            // based on the transaction attribute, set up the transaction
            // for this method call
            setupTransaction(txCaller, mInfo, txAttribute);

            // Construct and return a context
            return getContextForInvoke(mInfo, txAttribute);
        } catch (Throwable t) {
            // get the transaction we set up (perhaps a new one if the tx attribute called for it)
            Transaction txInvoke = null;
            try {
                // If this lookup fails, txInvoke stays null and neither rollback nor
                // setRollbackOnly happens; only the wrapped error is thrown.
                txInvoke = TxUtils.getTransaction();
            } catch (SystemException e) {
                ejbHome.log("Exception obtaining transaction: " +
                            StackTraceUtils.throwable2StackTrace(e));
            }

            // If we set up a new transaction, rollback - otherwise,
            // mark the caller's transaction rollback-only
            if (txInvoke != null && txInvoke != txCaller) {
                // A transaction started by this call is rolled back at once, because the caller
                // never sees it.
                rollback(null, txInvoke, t);
            } else if (txInvoke != null && txInvoke == txCaller) {
                try {
                    // A failure to mark rollback-only is ignored so the original error is still
                    // the one reported.
                    txInvoke.setRollbackOnly();
                } catch (Exception e) {}

                if (!(t instanceof RemoteException)) {
                    RemoteException re = new TransactionRolledbackException(
                        t.getMessage());
                    re.detail = t;
                    throw new PreInvokeException(re);
                }
            }

            if (t instanceof RemoteException) {
                throw new PreInvokeException(t);
            } else {
                throw new PreInvokeException(
                    new RemoteException(t.getMessage(), t));
            }
        }
    }

    private void handlePreInvokeException(PreInvokeException ex)
        throws Exception
    {
        // The nested exception is always thrown from here, so handleException's return after this
        // call is never reached.
        throwAnException(((NestedException) ex).getNested());
    }

    /*
      The following methods are called from handleException to determine if
      the exception is an application exception or a system exception.

      A system exception is any RuntimeException, Error, ContainerException,
      java.sql.SQLException or java.rmi.RemoteException. Every other
      exception is an application exception.
     */

    /**
     * Returns true for an app exception; false otherwise.
     */
    private boolean isAppException(Throwable exc) {
        // The cast to Object lets the instanceof test compile whatever the type relationship
        // between ContainerException and Throwable is.
        if (exc instanceof RuntimeException || exc instanceof Error ||
            (Object) exc instanceof ContainerException || exc instanceof SQLException ||
            exc instanceof RemoteException)
        {
            return false;
        }
        return true;
    }

    /**
     * return true if Throwable passed-in is not an appex
     */
    private boolean isSystemException(Throwable ex) {
        if (isAppException(ex)) {
            return false;
        }
        return true;
    }

    private void throwAnException(Throwable exc)
        throws Exception
    {
        // Checked exceptions are rethrown as they are; runtime exceptions
        // and errors are wrapped in a RemoteException carrying the stack trace
        if (exc instanceof Exception) {
            // Checked exceptions pass through unchanged; runtime exceptions and errors reach the
            // client as RemoteException with the stack trace as message.
            if (exc instanceof RuntimeException) {
                throw new RemoteException(
                    StackTraceUtils.throwable2StackTrace(exc), exc);
            } else {
                throw (Exception) exc;
            }
        } else {
            throw new RemoteException(
                StackTraceUtils.throwable2StackTrace(exc), exc);
        }
    }

    private void handleExceptionInOurTx(Throwable exc,
                                        BaseEJBContext ejbContext,
                                        Transaction txInvoke)
        throws Exception
    {
        // An app exception on a context that is not rollback-only still completes our transaction
        // first; if completion throws, that exception replaces the app exception.
        if (isAppException(exc) && !ejbContext.getRollbackOnly()) {
            try {
                postInvokeOurTx(ejbContext, txInvoke);
            } catch (Exception anyC) {
                throw anyC;
            }
            throw (Exception) exc;
        }

        if (isSystemException(exc)) {
            // mark the context invalid so it is not used again
            ejbContext.setInvalid();
        }

        // Rollback the transaction if we've got one.
        try {
            // A rollback failure is only logged, so the bean's exception is still what the caller
            // receives.
            rollback(ejbContext, txInvoke, exc);
        } catch (Exception anyC) {
            ejbHome.log(
                "Exception during rollback of transaction: " +
                StackTraceUtils.throwable2StackTrace(anyC));
        }
        // Also reached for an app exception when the context was rollback-only, which is rethrown
        // as is after the rollback.
        throwAnException(exc);
    }

    private void handleExceptionInBMTx(Throwable exc, BaseEJBContext ejbContext)
        throws Exception
    {
        // An app exception leaves the bean's transaction alone;
        // a system exception rolls back the transaction, if there is one
        Transaction txInvoke = TxUtils.getTransaction();
        // The transaction is read from the thread, not passed in, because under bean-managed
        // transactions it is whatever the bean left open on return.
        if (isAppException(exc)) {
            if (txInvoke != null &&                 // user started tx on return
                (txInvoke.getStatus() == Status.STATUS_ACTIVE)) {
                try {
                    // Stateless beans get afterCompletion before postInvokeBeanTx; errors from
                    // either are logged and the app exception is still thrown.
                    if (ejbHome.isStatelessSessionBean()) {
                        ejbContext.afterCompletion(Status.STATUS_UNKNOWN);
                    }

                    postInvokeBeanTx(ejbContext, txInvoke);
                } catch (Exception anyC) {
                    ejbHome.log(anyC.getMessage() +
                                StackTraceUtils.throwable2StackTrace(anyC));
                }
            } else {
                postInvokeNoTx(ejbContext);
            }
            throw (Exception) exc;
        }

        // mark the context invalid so it is not used again
        ejbContext.setInvalid();

        if (txInvoke != null) {          // user started tx on return
            // Unlike the app-exception branch, the status is not checked: any transaction still on
            // the thread is rolled back.
            rollback(ejbContext, txInvoke, exc);
            ejbContext.afterCompletion(Status.STATUS_ROLLEDBACK);
            throwTransactionRolledbackException(
                "Transaction: '" + txInvoke + "' rolled back due to EJB" +
                " exception:" + PlatformConstants.EOL +
                StackTraceUtils.throwable2StackTrace(exc), exc);
        } else {
            String message = "Exception in non-transactional EJB invoke:"
                + PlatformConstants.EOL
                + StackTraceUtils.throwable2StackTrace(exc);
            ejbHome.log(message);
            ejbContext.afterCompletion(Status.STATUS_UNKNOWN);
            throw new RemoteException(message, exc);
        }
    }

    private void handleExceptionInCallerTx(Throwable exc,
                                           BaseEJBContext ejbContext,
                                           Transaction txCaller)
        throws Exception
    {
        // App exceptions are passed to the caller without
        // touching the caller's transaction.
        if (isAppException(exc)) {
            if (ejbHome.isStatelessSessionBean()) {
                ejbContext.afterCompletion(1);
            }
            throw (Exception) exc;
        }

        // mark the context invalid so it is not used again
        ejbContext.setInvalid();
        if (ejbHome.isStatelessSessionBean()) {
            ejbContext.afterCompletion(1);
        }

        // The transaction belongs to the caller, so it is only
        // marked rollback-only here instead of being rolled back.
        ejbContext.setRollbackOnly();
        throwTransactionRolledbackException(
            "Transaction: '" + txCaller + "' rolled back due to EJB" +
            " exception:" + PlatformConstants.EOL +
            StackTraceUtils.throwable2StackTrace(exc), exc);
    }

    private void handleExceptionInNoTx(Throwable exc,
                                       BaseEJBContext ejbContext)
        throws Exception
    {
        String message = "Exception in non-transactional EJB invoke:"
            + PlatformConstants.EOL
            + StackTraceUtils.throwable2StackTrace(exc);

        // System exceptions are logged and invalidate the context
        if (!isAppException(exc)) {
            ejbHome.log(message);
            ejbContext.setInvalid();
        }

        // afterCompletion runs for both app and system exceptions, after any invalidation.
        ejbContext.afterCompletion(Status.STATUS_UNKNOWN);
        if (isAppException(exc)) {
            throw (Exception) exc;
        } else {
            throw new RemoteException(message, exc);
        }
    }

    private void handleException(BaseEJBContext ejbContext,
                                 Transaction txCaller,
                                 Transaction txInvoke,
                                 Throwable exc)
        throws Exception
    {
        // Checked first: a failed preInvoke may leave the context null, and that failure has
        // already been dealt with in preInvoke.
        if (exc instanceof PreInvokeException) {
            handlePreInvokeException((PreInvokeException) exc);
            return;
        }

        // Bean-managed beans are routed by their own transaction state before txInvoke is looked
        // at, so the order of these tests matters.
        if (ejbHome.usesBeanManagedTx()) {
            handleExceptionInBMTx(exc, ejbContext);
        } else if (txInvoke == null) {
            handleExceptionInNoTx(exc, ejbContext);
        } else if (txInvoke == txCaller) {
            handleExceptionInCallerTx(exc, ejbContext, txCaller);
        } else {
            handleExceptionInOurTx(exc, ejbContext, txInvoke);
        }
    }

    /**
     * Completes the invocation and resumes the caller's transaction.
     */
    protected final void postInvoke(EJBContext iContext,
                                    Transaction txCaller,
                                    Transaction txInvoke,
                                    MethodInfo mInfo,
                                    Throwable exc)
        throws Exception
    {
        // Despite its name, this holds any transaction started for this call that is not the
        // caller's; null means none was started.
        Transaction txBeanManaged = null;

        try {
            // a transaction other than the caller's was started for this call
            if (txInvoke != null && txInvoke != txCaller) {
                // the tx used to invoke
                txBeanManaged = txInvoke;
            }

            if (verboseCalls) {
                Debug.say("postInvoke method: '" + mInfo.getMethodName()
                          + "', txCaller: '" + txCaller
                          + "', txInvoke: '" + txInvoke + "'");
            }

            // The context is allowed to be null if there is a PreInvokeException
            BaseEJBContext ctx = (BaseEJBContext) iContext;

            // Call afterInvoke()
            try {
                if (ctx != null) {
                    // Every exception branch of handleException ends by throwing, so a failure in
                    // afterInvoke ends postInvoke and exc is never handled.
                    ctx.afterInvoke();
                }
            } catch (Exception ex) {
                // exceptions from afterInvoke() are handled like bean exceptions
                handleException(ctx, txCaller, txInvoke, ex);
            }

            if (exc != null) {
                // handle the exception thrown by the invoked method
                handleException(ctx, txCaller, txInvoke, exc);
            } else {
                // No exception has been thrown in the EJB from invoked method
                if (ejbHome.usesBeanManagedTx()) {
                    Transaction txUser = TxUtils.getTransaction();
                    if (txUser == null ||
                        (txUser.getStatus() != Status.STATUS_ACTIVE)) {
                        // A bean-managed transaction that is absent or no longer active is
                        // completed as a non-transactional call.
                        postInvokeNoTx(ctx);
                    } else {
                        postInvokeBeanTx(ctx, txUser);
                    }
                } else if (txBeanManaged != null) {
                    try {
                        // A RollbackException from completing our transaction becomes a
                        // TransactionRolledbackException, with the original cause as detail when
                        // one can be found.
                        postInvokeOurTx(ctx, txInvoke);
                    } catch (RollbackException e) {
                        // wrap the rollback in a TransactionRolledbackException
                        RemoteException rex =
                            new TransactionRolledbackException(
                                ((Throwable) e).getMessage());
                        // keep the original cause as the detail
                        if (e instanceof weblogic.transaction.RollbackException) {
                            Throwable tex = NestedThrowable.Util.getOriginalException(
                                (weblogic.transaction.RollbackException) e);
                            if (tex != null) {
                                rex.detail = tex;
                            }
                        }
                        throw rex;
                    }
                } else if (txInvoke == null || ejbHome.isStatelessSessionBean()) {
                    // With the caller's transaction and a bean that is not stateless, nothing is
                    // completed here; the caller's transaction carries on.
                    postInvokeNoTx(ctx);
                }
            }
        } finally {
            try {
                // Nested try so that clearing the transaction context and resuming the caller
                // still run if popping the environment throws.
                ejbHome.popEnvironment();
            } finally {
                // Clear the transaction context if a transaction
                // was started for this call
                if (txBeanManaged != null) {
                    ThreadStorage.current().setTransactionContext(null);
                }

                // Resume the caller's transaction unless it no longer exists.
                if (txCaller != null) {
                    // A caller transaction that has ended is not resumed.
                    if (txCaller.getStatus() != Status.STATUS_NO_TRANSACTION) {
                        TxUtils.getTransactionManager().resume(txCaller);
                    }
                }
            }
        }
    }

    // postInvokeX methods throw exception because call may be placed
    // in a try clause
    abstract void postInvokeOurTx(BaseEJBContext ejbContext,
                                  Transaction txInvoke)
        throws Exception;

    abstract void postInvokeBeanTx(BaseEJBContext ejbContext,
                                   Transaction txUser)
        throws Exception;

    abstract void postInvokeNoTx(BaseEJBContext ejbContext)
        throws Exception;

    abstract void rollback(BaseEJBContext ejbContext,
                           Transaction txInvoke,
                           Throwable exc);

    // *************************************************************************
    // **************** S U P P O R T   M E T H O D S   ************************
    // *************************************************************************
    private String tx2String(short txAttr) {
        switch (txAttr) {
        case 0:
            return "TX_NOT_SUPPORTED";
        case 1:
            return "TX_REQUIRED";
        case 2:
            return "TX_SUPPORTS";
        case 3:
            return "TX_REQUIRES_NEW";
        case 4:
            return "TX_MANDATORY";
        case 5:
            return "TX_NEVER";
        default:
            return ("UNKNOWN TX ATTRIBUTE " + txAttr);
        }
    }

    private void throwTransactionRolledbackException(String msg, Throwable t)
        throws TransactionRolledbackException
    {
        TransactionRolledbackException ex = new TransactionRolledbackException(msg);
        // The detail field is set separately because the constructor only takes a message.
        ex.detail = t;
        throw ex;
    }
 }
