/*
 * Represents one transaction as an xid plus a Coordinator, and keeps the active one bound to the
 * current thread through ThreadStorage. begin inspects the thread's existing context, creates a
 * new one, obtains a coordinator from the context's own factory or else the shared static one, and
 * only then binds it. Binding a context with a coordinator pushes the coordinator's host as the
 * thread's preferred host, and clearing a bound thread pops it. commit and rollback delegate to
 * the coordinator and in every case clear both the coordinator and the thread binding, after which
 * getStatus reports STATUS_NO_TRANSACTION. WebLogic serialization writes the xid and coordinator,
 * and reading reattaches a coordinator through a factory or keeps the received one.
 */
package weblogic.jts.internal;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;
import weblogic.common.internal.ThreadStorage;
import weblogic.jts.common.Coordinator;
import weblogic.jts.common.Resource;
import weblogic.jts.common.Transaction;
import weblogic.rmi.extensions.RemoteHelper;
import weblogic.utils.StackTraceUtils;

public class TxContext implements Transaction, Serializable, WLSerializable {

	final static boolean verbose = false;

    /**
     * Shared by every context that has no factory of its own; set through
     * setLocalCoordinatorFactory.
     */
    private static CoordinatorFactory localCoordinatorFactory = null;

	/**
	 * Identity of the transaction: equals compares it, toString returns it and hashCode hashes it;
	 * null until a coordinator is created or the value is read from a stream.
	 */
	private String xid;
	private Coordinator coordinator;
	private CoordinatorFactory coordinatorFactory;
	/**
	 * Stored by setTransactionTimeout and passed to getCoordinator when a context is read from a
	 * stream.
	 */
	private int timeoutSecs;

    /**
     * Transient cache of the xid's hash; 0 means not yet computed, so a string whose hash really
     * is 0 is rehashed on each call.
     */
    private transient int hashcode;

	public TxContext() {
		setCoordinator(null);
        xid = null;
	}

	TxContext(Coordinator coordinator, String xid) {
		setCoordinator(coordinator);
		this.xid = xid;
	}
               
    public int hashCode() {
       if (hashcode==0) {
            hashcode = toString().hashCode();
       }
       return hashcode;    
    }
    
    
    public boolean equals(Object other) {
        // Only the xid decides equality; coordinator, factory and timeout are ignored, which
        // matches hashCode being based on the xid.
        if (other==null || !(other instanceof TxContext) || !xid.equals(((TxContext)other).xid))
            return false;
        return true;
    }
                  
	/**
	 * Begins a transaction with 0 as its timeout.
	 * 
	 * @throws SystemException
	 * @throws NotSupportedException
	 */
	public static TxContext begin()
		throws SystemException, NotSupportedException {
		// A null factory means the coordinator must come from the static local factory.
		return begin(0L, null);
	}
	/**
	 * Begins a transaction with timeout of timeoutSecs in seconds
	 * @param timeoutSecs
	 * @return TxContext
	 * @throws SystemException
	 * @throws NotSupportedException
	 */
	public static TxContext begin(int timeoutSecs)
		throws SystemException, NotSupportedException {
		return begin(timeoutSecs, null);
	}

	public static TxContext begin(
		long timeoutSecs,
		CoordinatorFactory coordinatorFactory)
		throws SystemException, NotSupportedException {
		// An existing context marked for rollback is rolled back, errors ignored, and replaced;
		// one committed, rolled back or with no coordinator is simply replaced. Any other status,
		// such as STATUS_ACTIVE, throws "begin() attempted when tx state == Active".
		TxContext threadTxCtx = current();
		int status;
		
		if ( threadTxCtx != null ) {
			status = threadTxCtx.getStatus();
			
			if ( status == Status.STATUS_MARKED_ROLLBACK ) {
				try {
					threadTxCtx.rollback();
				} catch ( Exception e) { } 
			} else if (
				status != Status.STATUS_COMMITTED
					&& status != Status.STATUS_NO_TRANSACTION
					&& status != Status.STATUS_ROLLEDBACK ){
				throw new NotSupportedException( "begin() attempted when tx state == "
				+ status2String( status ));
			}

		}

		TxContext newCtx = new TxContext();
		newCtx.coordinatorFactory = coordinatorFactory;
		try {
			// With no xid and no voter, getCoordinator creates a coordinator from the factory and
			// takes its xid; with no factory at all it throws SystemException.
			newCtx.getCoordinator(timeoutSecs, null);
		} catch ( Exception e ) {
			try {
				// Rolls back a coordinator that was set before getXid failed; if none was set,
				// rollback throws IllegalStateException, which is ignored here.
				newCtx.rollback();
			} catch ( Exception x ) { }

			throw new SystemException( StackTraceUtils.throwable2StackTrace(e) );
		}
		
		// The thread is bound only once a coordinator exists, so a failed begin does not bind the
		// new context.
		setThreadContext( newCtx );

                
		return newCtx;
	}

	public void readObject(WLObjectInput in)
		throws IOException, ClassNotFoundException {

		// Reads in the same order that writeObject writes: xid, then coordinator.
		xid = in.readString();

		// The received coordinator is used directly only when no factory is available; otherwise
		// the factory looks up a coordinator for this xid, with this one as voter.
		Coordinator voter = (Coordinator) in.readObjectWL();

		try {
			getCoordinator(timeoutSecs, voter);
		} catch (Exception e) {
			// Any failure is reported as IOException carrying only the original's toString text.
			throw new IOException( e.toString() );
		}
	}

	Coordinator getCoordinator(long timeoutSecs, Coordinator voter)
		throws SystemException {
		
		// Resolution order: an existing coordinator wins; with no factory, the voter is used or
		// SystemException thrown; with no xid, the factory creates a coordinator whose xid is
		// adopted; otherwise the factory resolves the known xid.
		if (coordinator != null) return coordinator;
		
		CoordinatorFactory factory = getCoordinatorFactory();

		if ( factory == null ) {
			if (voter!=null) {
				setCoordinator( voter );
				return coordinator;
			} else {
				throw new SystemException("Transaction coordinator could not be created. To start transactions from a client you must lookup javax.transaction.UserTransaction from JNDI");
			}
		}
		else if (this.xid == null) {
			setCoordinator( factory.createCoordinator(timeoutSecs) );
			xid = coordinator.getXid();
		} else {
			setCoordinator( factory.getCoordinator(timeoutSecs, xid, voter) );
		}
		return coordinator;
	}

	static void setLocalCoordinatorFactory( CoordinatorFactory cf ) {
        localCoordinatorFactory = cf;
    }

	private CoordinatorFactory getCoordinatorFactory() {
        // The factory given at begin takes precedence over the static local factory.
        if ( coordinatorFactory != null ) return coordinatorFactory;
    	return localCoordinatorFactory;
    }


	public void writeObject(WLObjectOutput out) throws IOException {
		out.writeString(xid);
		out.writeObjectWL(coordinator);
	}

	private boolean isDead()
		throws SystemException {
		// Committed, rolled back, unknown and no-transaction count as finished; active, marked
		// rollback, preparing, prepared, committing and rolling back do not.
		switch (getStatus()) {
			case Status.STATUS_COMMITTED :
			case Status.STATUS_ROLLEDBACK :
			case Status.STATUS_UNKNOWN :
			case Status.STATUS_NO_TRANSACTION :
				return true;

			default :
				return false;
		}
	}

	public static void resume(TxContext cur) {
		// Passing null unbinds the thread's context.
		setThreadContext( cur );
	}

	public static TxContext current() {
		TxContext current = getThreadContext();
		return current;
	}

	public TxContext suspend() {
    		// Clears the thread's binding regardless of which context this is called on.
    		return setThreadContext( null );
	}

	protected static TxContext setThreadContext( TxContext tx ) {
		
		ThreadStorage ts = ThreadStorage.current();
		
		// A host is pushed only when the bound context has a coordinator, and popped only when
		// clearing a thread that currently holds a context.
		if ( tx != null ) {
			if (tx.coordinator != null)
				ts.pushPreferredHost( RemoteHelper.getHostID(tx.coordinator) );
		}
		else {
			if ( ts.getTransactionContext() != null )
				ts.popPreferredHost( );
		}


		return (TxContext) ts.setTransactionContext( tx );
	}

	protected static TxContext getThreadContext() {
		return (TxContext)
            ThreadStorage.current().getTransactionContext();
    }

	public String toString() {
		// Returns the xid, which is null before a coordinator exists.
		return xid;
	}

	public String getXID() {
		return xid;
	}

	Coordinator getCoordinator() {
		return coordinator;
	}
	
	private void setCoordinator( Coordinator c ) {
		coordinator = c;
	}

	public void setTransactionTimeout(int timeoutSecs) {
		// Only records the value; CurrentImpl.setTransactionTimeout updates the coordinator
		// separately.
		this.timeoutSecs = timeoutSecs;
	}


	/**
	 * This method commits this transaction.
	 */
	public void commit()
	throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException, SystemException
	{
	    try {
            if (coordinator==null) throw new SystemException("Transaction not active");
            // A coordinator with a parent commits through the parent instead of itself.
            Coordinator p = coordinator.getParent();
            if (p==null) {
                coordinator.commit();
            }
            else {
                p.commit();
            }
        } catch (RollbackException e) {
            throw e;
        }
        catch (HeuristicMixedException e) {
            throw e;
        }
        catch (HeuristicRollbackException e) {
            throw e;
        }
        catch (SystemException e) {
            throw e;
        }
        catch (Throwable t) {
            // Undeclared throwables are printed and rewrapped as SystemException.
            t.printStackTrace();
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }
        finally {
            // Runs even when commit fails, so afterwards getStatus reports STATUS_NO_TRANSACTION
            // and the thread has no transaction.
            setCoordinator(null);
            setThreadContext( null );
        }
	}

	/**
	 * XA resources are not supported; this method always throws.
	 */
	public boolean delistResource(XAResource xares, int flag)
		throws IllegalStateException, SystemException {
		throw new SystemException("XA RESOURCES NOT SUPPORTED YET");
	}

	/**
	 * XA resources are not supported; this method always throws.
	 */
	public boolean enlistResource(XAResource xares)
		throws RollbackException, IllegalStateException, SystemException {
		throw new SystemException("XA RESOURCES NOT SUPPORTED YET");
	}

	/**
	 * This method allows you to determine the status of this transaction.
	 */
	public int getStatus() throws SystemException {
		// A cleared coordinator is how a finished or never-started context shows up here.
		if (coordinator==null) return Status.STATUS_NO_TRANSACTION;
		return coordinator.getStatus();
	}

	/**
	 * This method allows you to register a Synchronization object to receive callbacks
	 * at transaction completion time.
	 */
	public void registerSynchronization(Synchronization sync)
		throws RollbackException, IllegalStateException, SystemException {
		try {
			getCoordinator().registerSynchronization(sync);
		} catch ( RollbackException e ) {
			throw e;
		} catch ( IllegalStateException e ) {
			throw e;
		} catch ( Exception e ) {
			// Other failures are reduced to a SystemException naming the synchronization, without
			// the original cause.
			throw new SystemException("Unable to register synchronization:"+sync);
		}
	}

	/**
	 * This method rolls back this transaction.
	 */
	public void rollback() throws IllegalStateException, SystemException {
		// Unlike commit, a missing coordinator gives IllegalStateException, and other coordinator
		// failures also become IllegalStateException; the finally block clears state just as
		// commit does.
		if (coordinator == null) throw new IllegalStateException("Transaction not active");
			try {
				coordinator.rollback();
			} catch (IllegalStateException e) {
				throw e;
			}
			catch (SecurityException e) {
				throw e;
			}
			catch (Throwable t) {
				throw new IllegalStateException( StackTraceUtils.throwable2StackTrace(t));
			}
			finally {
				setCoordinator(null);
				setThreadContext( null );
			}

	}

	/**
	 * This method marks this transaction as rollback only.
	 */
	public void setRollbackOnly() throws SystemException {
		try {
			// SystemException passes through; any other exception becomes IllegalStateException.
			coordinator.rollbackOnly();
		} catch (SystemException e) {
			throw e;
		} catch ( Exception e) {
			throw new IllegalStateException( StackTraceUtils.throwable2StackTrace(e) );
		}
	}

	/**
	 * This method allows you to enlist a non-XA resource for this transaction.
	 */
	public boolean enlistResource(Resource res)
		throws RollbackException, IllegalStateException, SystemException {
		try {

			// Returns true only after the coordinator accepted the resource; undeclared failures
			// become SystemException naming the resource.
			getCoordinator().registerResource(res);
			return true;
		} catch (RollbackException e) {

			throw e;
		} catch (IllegalStateException e) {
			throw e;
		} catch (SystemException e) {
			throw e;
		} catch ( Exception e ) {
			throw new SystemException("Unable to enlist resource:"+res);
		}
	}

	/**
	 * This method allows you to delist a non-XA resource for this transaction.
	 */
	public boolean delistResource(Resource res)
		throws IllegalStateException, SystemException {

		try {
			// Returns true only after the coordinator removed the resource; undeclared failures
			// become SystemException naming the resource.
			getCoordinator().unregisterResource(res);
			return true;
		} catch (SystemException e) {
			throw e;
		} catch (IllegalStateException e) {
			throw e;
		} catch ( Exception e ) {
			throw new SystemException("Unable to enlist resource:"+res);
		}
	}

	/**
	 * Stores a named property on the coordinator, if there is one.
	 */
	public void setProperty(String key, Object val) {
		// Without a coordinator the value is dropped silently, and getProperty then returns null.
		if (coordinator != null) {
			coordinator.setProperty(key, val);
		}
	}

	/**
	 * Returns the property stored under key on the coordinator, or null
	 * if there is no coordinator.
	 */
	public Object getProperty(String key) {
		Object o;
		o = null;
		
		if (coordinator != null) {
			o = coordinator.getProperty(key);
		}

		return o;
	}

	private static Hashtable txContexts = new Hashtable();

	public static String status2String( int status ) {
		// Gives readable labels for messages such as begin's rejection; a value not listed falls
		// through to "Unknown", the same text as STATUS_UNKNOWN.
		switch ( status ) {
            case Status.STATUS_ACTIVE :
                return "Active";
            case Status.STATUS_MARKED_ROLLBACK :
                return "Marked Rollback";
            case Status.STATUS_PREPARED :
                return "Prepared";
            case Status.STATUS_COMMITTED :
                return "Committed";
            case Status.STATUS_ROLLEDBACK :
                return "Rolledback";
            case Status.STATUS_UNKNOWN :
                return "Unknown";
            case Status.STATUS_NO_TRANSACTION :
                return "No Transaction";
            case Status.STATUS_PREPARING :
                return "Preparing";
            case Status.STATUS_COMMITTING :
                return "Committing";
            case Status.STATUS_ROLLING_BACK :
                return "Rolling Back";
        }
        return "Unknown";
    }
}
