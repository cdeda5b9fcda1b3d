package weblogic.ejb.internal;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionRolledbackException;

import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBHome;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.server.RemoteServer;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.Debug;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implementation of an RMI view of a stateful session bean
 *
 * @see StatefulEJBHome
 *
 */
public abstract class StatefulEJBObject extends BaseEJBObject implements Remote
{
	/*
	 * This class overrides different behavior from BaseEJBObject
	 * for stateful sessions.
	 */

	private static final boolean debug = false;

	// Primary key of the bean instance behind this EJBObject.
	Object primaryKey;

	/**
	 * Null until a context is bound for a call; cleared again whenever allocating or starting a
	 * context fails.
	 */
	private BaseEJBContext ejbContext;

	protected StatefulEJBObject()
	{
		super();
	}

	protected StatefulEJBObject(EJBHomeImpl home)
	{
		super(home);
	}

    public String toString() {
        // Uses the identity hash of the context, so two objects sharing one context print the same
        // value without calling its own toString.
        return super.toString()+", ctx: '"+System.identityHashCode(getEJBContext())+"', pk: '"+primaryKey +"'";
    }
	
	public final EJBContext getEJBContext()
	{

		return ejbContext;
	}

	public final void setEJBContext(javax.ejb.EJBContext ctx)
	{
		if (verboseCalls)
			Debug.say("Setting ejbContext on: '" + this + "' from: '" + ejbContext + "' to: '" + ctx + "'");

		this.ejbContext = (BaseEJBContext) ctx;
	}

	public final Object getPrimaryKey() throws RemoteException
	{
		checkIfActive();
		return primaryKey;
	}

	public final void setPrimaryKey(Object pk)
	{
		primaryKey = pk;
	}

    public final boolean isIdentical(EJBObject obje) throws RemoteException
	{
		checkIfActive();

		if (obje == null)
			return false;
		else
		{
			// Identity is the home's JNDI name plus the primary key; a null primary key here
			// throws, since equals is called on it.
			String homeJndiName = ((EJBHome) getEJBHome()).getJNDINameAsString();

			String oHomeJndiName = ((EJBHome) obje.getEJBHome()).getJNDINameAsString();

			if (homeJndiName.equals(oHomeJndiName) && primaryKey.equals(obje.getPrimaryKey()))
				return true;
			else
				return false;
		}
	}

	final BaseEJBContext getContextForInvoke(MethodInfo mi, int txAttr)
		throws Exception
	{
		// When bit 1 of txAttr is set, a new context is allocated; otherwise the cached one is
		// reused only if the lock manager still lists this lock client as owner of its primary
		// key.
		BaseEJBContext ctx;

		// Bit 1 of the flags asks for a freshly allocated context
		if ((txAttr & 1) != 0)
		{
			// A failure in setup or afterBegin marks the new context invalid, completes it as
			// rolled back and clears it from this object before rethrowing, so no half-started
			// context stays attached.
			ctx = (BaseEJBContext) ejbHome.allocateEJBContext();
			try
			{
				ctx.callSetEJBContext();
				ctx.afterBegin();
				setEJBContext(ctx);
			}
			catch (Exception e)
			{
				ctx.setInvalid();
				// discard after use
				ctx.afterCompletion(Status.STATUS_ROLLEDBACK);
				setEJBContext(null);
				throw e;
			}
		}
		else
		{
			Transaction tx = TxUtils.getTransaction();

			Object lockClient;
	
			if (ejbHome.isSessionBean()) {
				// Stateful beans with bean-managed transactions get a lock client that does not
				// depend on the caller's transaction.
				lockClient = BaseEJBObject.getSessionLockClient(tx,ejbHome.isStatefulSessionBean() && ejbHome.usesBeanManagedTx());
			} else {
				lockClient = BaseEJBObject.getEntityLockClient(tx);
			}
	
			LockManager manager = ((StatefulEJBHome)ejbHome).getLockManager();

			/* Reuse the current context only if it is still owned by the
			 * same lock client.
			 */
			if (ejbContext != null && lockClient.equals(manager.getOwner(ejbContext.getPrimaryKey())))
			{
				// Reusing the owned context first checks for reentrant calls into the same
				// instance.
				checkReentrance(ejbContext);
				ctx = ejbContext;

				// Put a stateful bean's own transaction back on the thread
				if (ejbHome.isStatefulSessionBean())
				{
					Transaction assocTx = ctx.getAssociatedTransaction();
					if (assocTx != null)
						TxUtils.getTransactionManager().resume(assocTx);
				}

				// Without a transaction an entity gets a context bound for this call
				if (ejbHome.isEntityBean() && tx == null)
					ctx = (BaseEJBContext) ejbHome.getEJBCache().bind(this, null, lockClient, 0);
			}
			else
			{
				// Session beans bind with timeout 0; entities wait up to the transaction timeout,
				// truncated from milliseconds to int.
				int timeout;

				/* Relevant to Entity only for all practical purposes;
				 * session beans bind with timeout=0.
				 */
				if(ejbHome.isSessionBean())
					timeout = 0;
				else
					timeout = (int) ejbHome.getTransactionTimeoutMS();
	
				ctx = (BaseEJBContext) ejbHome.getEJBCache().bind(this, null, lockClient, timeout);
	
				// Clean up the ctx if afterBegin blows up.
				try
				{
					ctx.afterBegin();
					setEJBContext(ctx);
				}
				catch (Exception e)
				{
					ctx.setInvalid();
					// discard after use
					ctx.afterCompletion(Status.STATUS_ROLLEDBACK);
					setEJBContext(null);
					throw e;
				}
			}
		}

		// Whether we caught it out of the cache or created a new one, call beforeInvoke.
		ctx.beforeInvoke(mi, txAttr);
		return ctx;
	}

	protected final void remove(MethodInfo mi)
		throws RemoteException, RemoveException
	{
		Transaction beforeTx = null, afterTx = null;
		Throwable t1 = null;
		BaseEJBContext ctx = null;

		// Begin boilerplate
		try
		{
			beforeTx = TxUtils.getTransaction();
		}
		catch (SystemException se)
		{
			throw new RemoteException("Error obtaining current transaction context:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(se));	
		}
		// End boilerplate		

		try
		{
			// The value 2 is passed through to preInvoke as the transaction attribute for remove.
			ctx = (BaseEJBContext) preInvoke(mi, 2);

			// Begin boilerplate
			afterTx = TxUtils.getTransaction();
			// End boilerplate

			ctx.remove();
		}
		catch (Throwable t) {
			 // Any failure is kept and handed to postInvoke, which decides what the caller sees;
			 // ctx may still be null here if preInvoke failed.
			 t1 = t;
		}

		// Begin boilerplate
		try{
			postInvoke(ctx, beforeTx, afterTx, mi, t1);
		}
		catch (javax.ejb.RemoveException re)
		{
			throw re;
		}
		catch (java.rmi.RemoteException re2)
		{
			throw re2;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("Unexpected error in remove:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(e),e);
		}
		finally
		{
			// Stateful session objects are unexported even when remove failed; a
			// NoSuchObjectException from unexporting is ignored.
			if(ejbHome.isStatefulSessionBean())
			{
				try
				{
					RemoteServer.unexportObject(this,true);
				} 
				catch (NoSuchObjectException noe)
				{ 
					// the object may not be exported; ignore it.
				} 
			}
			
		}
		// End boilerplate
	}
	
	protected final void postCreate(EJBContext eCtx, Object primaryKey, MethodInfo mi)
		throws Exception
	{
		BaseEJBContext lbCtx;

		// Only bean-managed persistence requires a non-null key after ejbCreate.
		if (((StatefulEJBHome)ejbHome).isBeanManagedPersistence() && primaryKey == null)
			throw new CreateException("A bean primary key field may not be null after ejbCreate has been called");

		
		Object statbeanLockClient;

		boolean btxbean;

		if (ejbHome.isStatefulSessionBean() && ejbHome.usesBeanManagedTx())
			btxbean = true;
		else
			btxbean = false;

		if (btxbean)
		{
			// Bean-managed transaction: lock client without a transaction.
			statbeanLockClient = getSessionLockClient(null, true);
		}
		else
		{
			Transaction createTx = TxUtils.getTransaction(); 

			if (ejbHome.isSessionBean())
				statbeanLockClient = getSessionLockClient(createTx, false);
			else
				statbeanLockClient = getEntityLockClient(createTx);
		}

		// The key is set before binding so the cache can place the context by it.
		setPrimaryKey(primaryKey);

		lbCtx = (BaseEJBContext) eCtx;
			
		// Cache allocation.
		try
		{
			// Bind failures are wrapped in PreInvokeException; the context is attached and create
			// is called only after a successful bind.
			eCtx = ejbHome.getEJBCache().bind(this, lbCtx, statbeanLockClient, (int) ejbHome.getTransactionTimeoutMS());
		}
		catch (Exception ex)
		{
			throw new PreInvokeException(ex);
		}
		setEJBContext(eCtx);
	    ((BaseEJBContext) eCtx).create();
	}

	/*
	 * The following are the postinvoke parts of the transaction management code for stateful beans.
	 */
	final void postInvokeOurTx(BaseEJBContext ctx, Transaction tx)
		throws Exception
	{

		// Preserve this field for the duration.
		boolean rb = ctx.getRollbackOnly();
		
		// If the bean was already marked rollback-only, a failed commit is logged and swallowed;
		// otherwise it is rethrown.
		try
		{
			if (ejbHome.isUndeployed())
				throw new TransactionRolledbackException("home has been undeployed");
			
			tx.commit();
		}
		catch (Exception e)
		{
			// Log, and rethrow unless the transaction was marked for rollback.
			ejbHome.log("Exception during commit of tx: '" + tx + "'" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(e));
			
			if (! rb)
			{
				throw e;
			}
		}
	}

	/**
	 * Nothing is committed here; the transaction stays with the context and is resumed by
	 * getContextForInvoke on the next call.
	 */
	void postInvokeBeanTx(BaseEJBContext ctx, Transaction tx)
		throws Exception
	{
		if (ejbHome.isUndeployed())
			throw new TransactionRolledbackException("home has been undeployed");

		// Keep the bean's transaction with its context.
		ctx.setAssociatedTransaction(tx);
	}

	final void postInvokeNoTx(BaseEJBContext ctx)
		throws Exception
	{
		if (ejbHome.isUndeployed())
			throw new DeploymentException("home has been undeployed");

		ctx.setAssociatedTransaction(null);

		// A beforeCompletion failure turns the status into UNKNOWN, and that original exception
		// wins over any later one from afterCompletion.
		int status = Status.STATUS_COMMITTED;
		Exception ejbE = null;
		try
		{
			ctx.beforeCompletion();
		}
		catch (Exception e)
		{
			status = Status.STATUS_UNKNOWN;
			ejbE = e;
		}
		
		try
		{
			ctx.afterCompletion(status);
			if (ejbE != null)
			{
				throw ejbE;
			}
		}
		catch (Exception e)
		{
			if (ejbE != null)
			{
				throw ejbE;
			}
			throw e;
		}
	}

	/**
	 * Only ACTIVE or MARKED_ROLLBACK transactions are rolled back; rollback errors are logged and
	 * never propagated.
	 */
	final void rollback(BaseEJBContext ctx, Transaction tx, Throwable ex)
	{

		if (tx != null)
		{
			try
			{
				int txStatus = tx.getStatus();
				if (txStatus == Status.STATUS_ACTIVE || txStatus == Status.STATUS_MARKED_ROLLBACK )
				{
					tx.rollback();
					ejbHome.log("Transaction: '" + tx + "' rolled back due to EJB exception:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(ex));
				}
			}
			catch (Exception e)
			{
				ejbHome.log("Ignoring exception raised during rollback of transaction: '" + tx + "', rollback was triggered by EJB exception:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(ex) +PlatformConstants.EOL+ "rollback exception:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(e) +PlatformConstants.EOL);
			}
		}
 	}
}
