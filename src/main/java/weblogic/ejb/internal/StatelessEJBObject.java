/*
 * Gives the remote view of a stateless session bean, which holds no per-client state. Each
 * invocation binds a fresh context from the home's cache, keyed by the calling thread, and runs
 * afterBegin and beforeInvoke on it. The post-invoke methods then finish that same context with
 * afterCompletion, using a status that matches the outcome. Accessors for the context and the
 * primary key reject the call, and remove does nothing. Identity is weak: two such objects match
 * when their homes share a JNDI name.
 */
package weblogic.ejb.internal;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionRolledbackException;

import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBHome;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implementation of an RMI view of a stateless session bean.
 *
 *
 * @see StatefulEJBObject
 */
public abstract class StatelessEJBObject extends BaseEJBObject implements Remote
{
	/*
	 * This class overrides different behavior from BaseEJBObject
	 * for stateless sessions.
	 */

	private static final boolean debug = false;


	protected StatelessEJBObject()
	{
		super();
	}

	protected StatelessEJBObject(EJBHomeImpl home)
	{
		super(home);
	}

	public final EJBContext getEJBContext()
	{

		// Contexts live only for a single call, so none is stored on this object.
		throw new weblogic.utils.AssertionError("Illegal operation on stateless eo");
	}

	public final void setEJBContext(javax.ejb.EJBContext ctx)
	{
		throw new weblogic.utils.AssertionError("Illegal operation on stateless eo");
	}

	/**
	 * Ignored, since a stateless bean has no primary key.
	 */
	public final void setPrimaryKey(java.lang.Object o)
	{
	}

	public final java.lang.Object getPrimaryKey()
		throws RemoteException
	{
		throw new RemoteException("Illegal call to  getPrimaryKey() on a stateless session's EJBObject");
	}

	/**
		* javax.ejb.EJBObject method-semantics-- "Weak Identity" - return true if the
		* object is a stateless session bean of the same type as this bean.
		*/
	public final boolean isIdentical(EJBObject obje)
		throws RemoteException
	{
		checkIfActive();
		
		if (obje == null)
		{
			return false;
		}
		else
		{
			// Any two objects whose homes share a JNDI name count as identical, whatever bean
			// instance is behind them.
			return (((EJBHome)getEJBHome()).getJNDINameAsString().equals(((EJBHome)obje.getEJBHome()).getJNDINameAsString()));
		}
	}

	final BaseEJBContext getContextForInvoke(MethodInfo mi, int txAttr)
		throws Exception
	{
		// The thread is the lock object that is passed again on unbind.
		Thread transID = Thread.currentThread();

		// The current thread keys the context for its return to the pool.
		BaseEJBContext ctx = (BaseEJBContext) ejbHome.getEJBCache().bind(this,null,transID,0);

		try {

			ctx.afterBegin();

			ctx.beforeInvoke(mi, txAttr);
		} catch (Exception e) {
			// Error condition - just delete
			ctx.setInvalid();
			// A context that failed setup is marked invalid and handed back through the cache, so
			// it is not used for this call.
			ejbHome.getEJBCache().unbind(this, ctx, transID);
			throw e;
		}


		return ctx;
	}

	protected final void remove(MethodInfo mi) throws RemoteException, RemoveException
	{
	}
	
	/**
	 * rb is read before commit, so a failure during commit is swallowed only if the bean had
	 * already asked for rollback.
	 */
	final void postInvokeOurTx(BaseEJBContext ctx, Transaction tx)
		throws Exception
	{
		// Preserve this field for the duration.
		boolean rb = ctx.getRollbackOnly();

		try
		{
			if (ejbHome.isUndeployed())
				throw new TransactionRolledbackException("home has been undeployed");

			// A transaction already marked for rollback is rolled back rather than committed.
			if (tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
			{
				tx.rollback();
				ctx.afterCompletion(Status.STATUS_MARKED_ROLLBACK);
			}
			else
			{
				tx.commit();
				ctx.afterCompletion(Status.STATUS_COMMITTED);
			}
		}
		catch (TransactionRolledbackException tre)
		{
			// This branch covers both the undeployed-home case and a commit that rolled back; the
			// context still receives a ROLLEDBACK completion.
			ejbHome.log("Exception during commit of transaction: '" + tx + "'" +PlatformConstants.EOL+ 
						 StackTraceUtils.throwable2StackTrace(tre));		
			ctx.afterCompletion(Status.STATUS_ROLLEDBACK);

			if (!rb) {
				throw tre;
			}
		}
		catch (Exception e)
		{
			// Log, and rethrow unless the transaction was marked for rollback.
			ejbHome.log("Exception during commit of transaction: '" + tx + "'" +PlatformConstants.EOL+ 
						 StackTraceUtils.throwable2StackTrace(e));
			// Any other failure leaves the outcome unknown, and the context is told so.
			ctx.afterCompletion(Status.STATUS_UNKNOWN);

			if (! rb)
			{
				throw e;
			}
		}
	}

	final void postInvokeBeanTx(BaseEJBContext ctx, Transaction tx)
		throws Exception
	{
		if (ejbHome.isUndeployed())
			throw new TransactionRolledbackException("home has been undeployed");

		// A stateless bean may not leave its own transaction open.
			TransactionRolledbackException rbe = new TransactionRolledbackException("TX_BEAN_MANAGED stateless session bean: '" + ctx.getBean() + "' did not clean up transaction: '" + tx+"'");
			// Any transaction present at this point is rolled back, and the call fails with the
			// exception built above.
			rollback(ctx, tx, rbe);
			throw rbe;
	}
	
	final void postInvokeNoTx(BaseEJBContext ctx)
		throws Exception
	{
		try {
			if (ejbHome.isUndeployed())
				throw new DeploymentException("home has been undeployed");
		
			// Without a transaction, the context is completed as committed, unless the home has
			// been undeployed.
			ctx.afterCompletion(Status.STATUS_COMMITTED);
		} catch (DeploymentException e) {
			ctx.afterCompletion(Status.STATUS_ROLLEDBACK);
			throw e;
		} catch (Exception e) {
			ctx.afterCompletion(Status.STATUS_UNKNOWN);
			throw e;
		}
	}
		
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
				ejbHome.log("Ignoring exception during rollback of transaction: '" + tx + "', rollback was triggered by EJB exception:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(ex) +PlatformConstants.EOL+ "rollback exception:" +PlatformConstants.EOL+ StackTraceUtils.throwable2StackTrace(e) +PlatformConstants.EOL);
			}
		}
		
		// The context is completed as rolled back even when tx is null, so a context given to this
		// method always receives afterCompletion.
		if (ctx != null)
		{
			ctx.afterCompletion(Status.STATUS_ROLLEDBACK);
		}
	}

}
