/*
 * Coordinates one transaction identified by an xid: it tracks its state, the resources and
 * Synchronization callbacks registered with it, and drives them through commit or rollback. commit
 * runs prepare, which calls beforeCompletion, collects resource votes and asks the logCommit hook,
 * and then commitSecondPhase, which uses a one-phase commit when there is exactly one resource and
 * no root. A scheduled trigger on this same object rolls the transaction back on timeout, and
 * peerGone rolls it back when the calling remote VM disconnects. Given a root coordinator, the
 * instance registers itself with the root as a resource on first registration and adopts the
 * root's timeout. Subclasses can override the log, logCommit, logRollback and logHeuristicCommit
 * hooks.
 */
package weblogic.jts.internal;

import java.util.Hashtable;
import java.util.Vector;

import javax.transaction.HeuristicMixedException;
import javax.transaction.RollbackException;
import javax.transaction.Synchronization;

import weblogic.common.internal.LogOutputStream;
import weblogic.common.internal.ThreadStorage;
import weblogic.jts.common.Coordinator;
import weblogic.jts.common.Resource;
import weblogic.jts.common.TxConstants;
import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.PeerGoneListener;
import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.Remote;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.Triggerable;
import weblogic.time.common.internal.ScheduledTrigger;
import weblogic.utils.StackTraceUtils;

/**
 * Implements Resource so it can be registered with a root coordinator, and both Triggerable and
 * Schedulable so it serves as its own timeout timer.
 */
public class CoordinatorImpl
	implements Coordinator, Resource, Remote, Triggerable, Schedulable, 
			   PeerGoneListener, TxConstants
{
	/**
	 * Currently scheduled timeout trigger, or null when none is pending; resetTimer replaces it
	 * and cancelCurrentTimer clears it.
	 */
	private ScheduledTriggerDef timer;
	private static final boolean debug = false;
	private static final boolean verbose = false;
    private Hashtable properties;

	/**
	 * A value of zero or less means no timer is scheduled, because resetTimer returns before
	 * scheduling.
	 */
	private long 		timeoutSecs;				// timeout in seconds

	/**
	 * Parent coordinator, or null for a top-level one; status at construction and property reads
	 * come from it.
	 */
	private Coordinator	root;
	private Vector		syncList;
	/**
	 * Created on first registration and set back to null after completion; it may hold child
	 * Coordinators, which do not count toward the one-resource limit.
	 */
	private Vector		resourceList;				
	/**
	 * Ensures this coordinator registers itself with root at most once.
	 */
	private boolean		registeredWithCoordinator=false;
	/**
	 * Remote VM of the caller watched for disconnection; null when there is none or after
	 * unregistering.
	 */
	private RJVM		rjvm;

	protected int txState;		/* of type TxConstants */
	protected String xid;
	
	/**
	 * Rollback cause and message, kept so throwRollbackException and getRolledBackReason can
	 * report why the transaction ended.
	 */
	private Exception rollbackException;
	private String rollbackMsg;      

	private transient LogOutputStream logStream;

	/**
	 * Starts in NO_TRANSACTION with an empty xid, without scheduling a timer or watching the
	 * caller.
	 */
	protected CoordinatorImpl()
	{
        xid = "";
        this.root = null;
        this.txState = STATUS_NO_TRANSACTION;
        this.timeoutSecs = 30;
        this.rollbackMsg = null;
        this.rollbackException = null;
	}
    
	protected CoordinatorImpl(long timeoutSecs, String xid,
                              Coordinator root, LogOutputStream logStream)
	{
		this.logStream = logStream;
		// A null xid is rejected before any field besides logStream is set.
		if (xid == null) 
		{
			throw new IllegalStateException("xid is null in relay coordinator");
		}
		this.rollbackMsg = null;
        this.rollbackException = null;
		this.txState = STATUS_ACTIVE;
		this.xid = xid;

		// Set timer 
		if (timeoutSecs <= 0)
			timeoutSecs = 30;
		this.timeoutSecs = timeoutSecs;
		// A timeout of 0 or below becomes 30 seconds, so the constructor always schedules a timer,
		// e.g. timeoutSecs -5 gives a 30 s trigger.
		resetTimer();

		// Parent coordinator, if any; its state takes precedence
		this.root = root;
		if (root != null)
		{
			// If the root is already marked for rollback, this coordinator starts in that state
			// rather than ACTIVE.
			this.txState = root.getStatus();
		}

		// Done last so a disconnect can only roll back a fully initialised coordinator.
		registerClientDeathNotification();
	}

	/**
	 * Registers for notification when the calling remote VM goes away,
	 * unless the caller is the local VM.
	 */
	private void registerClientDeathNotification() {
	    // The caller's VM comes from the current thread's storage; a local caller is not watched.
	    this.rjvm = ThreadStorage.current().getCallerRJVM();
	    if ((this.rjvm != null) && !RJVMManager.getLocalRJVM().equals(rjvm))
		this.rjvm.addPeerGoneListener(this);
	}

	private void unregisterClientDeathNotification() {
	    // Safe to call repeatedly; commit and rollback both call it.
	    if (this.rjvm!=null) {
		this.rjvm.removePeerGoneListener(this);
		this.rjvm = null;
	    }
	}

	/**
	 * If the client dies, then we have to rollback the transaction.
	 */
	public synchronized void peerGone(PeerGoneEvent r) {
	    try {
		// Associates this transaction with the notifying thread before rolling back.
		TxContext.resume(new TxContext(this, this.xid));
		rollbackMsg = "Transaction rolled back because client disconnected";
		rollback();
		this.log("Transaction " + this + 
				" rolled back because client is no longer alive");
	    } catch(Exception e) {
		// Failures here are dropped without logging.
		return;
	    }
	}

	
	/**
	 * Next firing time in milliseconds, e.g. now = 1000 with 30 s gives 31000.
	 */
	public long schedule(long now) {
		return now + (timeoutSecs*1000);
	}

	/**
	 * Called when the timer fires; whatever the state, the finally block disables any further
	 * firing.
	 */
	public void trigger(Schedulable schedulable) {
		try {
			TxContext.resume(new TxContext(this, xid));

			switch(txState) {
			case STATUS_ACTIVE:
				try {

					// Make sure there's no overlap with an
					// operation by the user. There is a very tiny timing
					// window where if this operation takes too much
					// time, the user might try to commit during the
					// rollback.

					synchronized(this) {
						// State is checked again under the lock, since a commit or rollback may
						// have finished between the switch and acquiring the monitor.
						if (txState == STATUS_ACTIVE) 
						{
							txState = STATUS_MARKED_ROLLBACK;
							rollbackMsg = "Transaction (" + 
								this + ") rolled back after " + 
								this.timeoutSecs + " sec.";
							// Only logs when something is registered, so idle transactions time
							// out quietly.
							if ((syncList != null) ||
								(resourceList != null)) 
									log(rollbackMsg);
							rollback();
						}
					}
				} catch(Exception ex) {
					log(
						"Ignoring exception while attempting " +
						"rollback in tx timeout" +
						StackTraceUtils.throwable2StackTrace(ex));
				}
				return;

			// Prepared transactions are left alone by the timeout.
			case STATUS_PREPARED:
				return;

			// Reached after rollbackOnly, which schedules a 60 s timer for this case.
			case STATUS_MARKED_ROLLBACK:
				try {
					// Make sure there's no overlap with an
					// operation by the user. There is a very tiny timing
					// window where if this operation takes too much
					// time, the user might try to commit during the
					// rollback.

					synchronized(this) {
						if (txState == STATUS_MARKED_ROLLBACK) 
						{
							rollbackMsg = "Transaction (" + 
								this + ") rolled back after " + 
								this.timeoutSecs + " sec.";
							if ((syncList != null) ||
								(resourceList != null)) 
									log(rollbackMsg);
							rollback();
						}
					}
				} catch(Exception ex) {
					log(
						"Ignoring exception while attempting " +
						"rollback in tx timeout" +
						StackTraceUtils.throwable2StackTrace(ex));
				}
				return;
			}
		} finally {

			// Reset the timer to never go off again
			timeoutSecs = 0;
			// With timeoutSecs 0, resetTimer cancels the timer and schedules nothing.
			resetTimer();
		}
    }
	
	private void cancelCurrentTimer() {
		if (timer != null) {
			// Cancellation failures are ignored so the reference is still cleared.
			try { timer.cancel(); } catch (Exception ex2) {}
			timer = null;
		}
	}

	private void resetTimer() {
		try {
			cancelCurrentTimer();

			if (timeoutSecs <= 0)
				return;

			// This object is both the trigger and the schedule, so schedule() supplies the firing
			// time; a NullPointerException is ignored without logging, while other exceptions are
			// logged.
			timer = T3Srvr.getT3Srvr().getT3Services().time().getScheduledTrigger(this, this);
			((ScheduledTrigger)timer).setDaemon(true);
			timer.schedule();
		} catch (NullPointerException ex) {
		} catch (Exception ex) {
			log ("-----Ignoring timer exception ----:  " + 
				StackTraceUtils.throwable2StackTrace(ex));
		}
    }

	public synchronized void unregisterResource(Resource resource) {
		if (resourceList != null)
			resourceList.removeElement(resource);
	}

	/**
	 * Accepts a resource only while ACTIVE; rollback states give RollbackException and other
	 * states IllegalStateException.
	 */
	public synchronized void registerResource(Resource resource)
		throws RollbackException
	{
		if ((txState == STATUS_MARKED_ROLLBACK) ||
			(txState == STATUS_ROLLING_BACK) ||
			(txState == STATUS_ROLLEDBACK))
		{
			throwRollbackException(); // always throws
		}

		if (txState != STATUS_ACTIVE)
		{
			throw new IllegalStateException(
				"Illegal attempt to register a resource when tx state == " +
				TxContext.status2String(txState) +
				", xid = " + this.xid );
		}

		if (resourceList == null)
			resourceList = new Vector();
		resourceList.addElement(resource);

		// Make sure there's only one resource we are
		// talking to directly. Coordinators registered
		// here are not counted.
		int size = resourceList.size();
		if (size > 1) 
		{
			int countResources = 0;
			for (int i=0; i < size; i++) 
			{
				Object res = resourceList.elementAt(i);
				if (!(res instanceof Coordinator)) 
				{
					++countResources;
				}
			}
			// Example: list [child Coordinator, resource A, new resource B] gives a count of 2, so
			// B is removed, the transaction rolled back and RollbackException thrown.
			if (countResources > 1) 
			{
				resourceList.removeElement(resource);	
				this.rollbackMsg = 
					"This version of weblogic transactions " +
					"package supports only one resource";

				this.log(
					"Attempt to register more than one resource in transaction: " +
					this);
				// A failed rollback is ignored so the caller still receives the RollbackException.
				try { this.rollback(); } catch(Exception ex) {}
				throwRollbackException();
			}
		}
		// On first registration this coordinator enlists in the root and adopts the root's
		// remaining timeout, rescheduling its timer.
		if (root != null) {
			if (!registeredWithCoordinator) 
			{
				try {
					root.registerResource(this);
					timeoutSecs = root.getTimeout();
					resetTimer();
					registeredWithCoordinator = true;
				} 
				catch(Exception ex)
				{
					this.rollbackMsg = "Transaction (" +
						this + "): Attempt to register with root coordinator failed";
					this.rollbackException = ex;
					this.log(rollbackMsg);
					// Marks rollback and arms the 60 s timer before reporting the failure.
					rollbackOnly();
					throwRollbackException();
				}
			}
		}
	}

	public synchronized void registerSynchronization(Synchronization sync) 
		throws RollbackException
	{
		if ((txState == STATUS_MARKED_ROLLBACK) ||
			(txState == STATUS_ROLLING_BACK) ||
			(txState == STATUS_ROLLEDBACK))
		{
			throwRollbackException(); // always throws
		}

		if (txState != STATUS_ACTIVE) 
		{
			throw new IllegalStateException(
				"Illegal attempt to register synchronization when tx state == "+
				TxContext.status2String(txState) + "\n" + getRolledBackReason());
		}

		// Same enlistment as in registerResource; if it fails, sync is not added.
		if ((root != null) && (!registeredWithCoordinator)) 
		{
			try 
			{
				root.registerResource(this);
				
				// Reset timer for time left
				this.timeoutSecs = root.getTimeout();
				registeredWithCoordinator = true;
				resetTimer();
			} catch(Exception ex) {
				this.rollbackMsg = "Unable to register synchronizable object " +
					sync + " in transaction " + this;
				this.log(this.rollbackMsg);
				this.rollbackException = ex;
				rollbackOnly();
				throwRollbackException();
			}
		}

		if (syncList == null)
			syncList = new Vector();
		syncList.addElement(sync);
	}

	public synchronized void unregisterSynchronization(Synchronization
		synchronizable) throws Exception
	{
		if (syncList != null)
			syncList.removeElement(synchronizable);
	}

	/**
	 * One phase commit is handled as a full commit.
	 */
	public synchronized void commitOnePhase() 
		throws Exception
	{
		commit();
	}

	public synchronized void commit() throws Exception
	{
		// Stop watching for client death
		unregisterClientDeathNotification();
		// The finally block cancels the timer on every path, including exceptions.
		try {

			// A marked transaction is rolled back first so resources are released before
			// RollbackException is thrown.
			if (txState == STATUS_MARKED_ROLLBACK)
			{
				rollback();
				throwRollbackException();
			} else
			if (txState == STATUS_ROLLEDBACK)
			{
				throwRollbackException();
			}

			// States such as PREPARING, COMMITTED or NO_TRANSACTION cannot be committed.
			if ((txState != STATUS_ACTIVE) && (txState != STATUS_PREPARED)) 
			{
				throw new IllegalStateException(
					"Illegal attempt to commit when tx ("+xid+") state == " +
					TxContext.status2String(txState));
			}
	
			if (txState == STATUS_ACTIVE) 
			{
				// 2 means the prepare voted to roll back
				if (prepare() == 2)
				{
					rollback();
					throwRollbackException();
				}
			}

			// Reached after prepare returns 1, or directly when an earlier prepare call already
			// left the state PREPARED.
			if (txState == STATUS_PREPARED) 
			{
				try 
				{
					commitSecondPhase();
				} catch(Exception ex) 
				{
					txState = STATUS_ROLLEDBACK;
					// With zero or one resource the original exception is rethrown; with several,
					// some may have committed, so HeuristicMixedException is thrown instead.
					if (resourceList == null || resourceList.size() == 1) 
					{
						this.rollbackMsg = 
							"Exception during commit for a single resource."
							+ " Transaction = " + this;
						this.log(this.rollbackMsg);
						this.rollbackException = ex;
						throw ex;
					} else {
						this.rollbackMsg = 
							"Exception during commit after successful prepare."
							+ " Transaction = " + this;
						this.rollbackException = ex;
						this.log(this.rollbackMsg);
						throw new HeuristicMixedException(getRolledBackReason());
					}
				} finally {
					// Lists are cleared and the xid released whether the second phase succeeds or
					// fails.
					syncList = null;
					resourceList = null;
					CoordinatorFactoryImpl.release(xid);
				}
			}
		} finally  {
			// Close timer
			cancelCurrentTimer();
		}
 	}

	/**
	 * Returns 1 when prepared, 2 when the transaction is to be rolled back.
	 */
	public synchronized int prepare() throws Exception
	{
		// Only an ACTIVE transaction can be prepared.
		if (txState != STATUS_ACTIVE)
		{
			throw new IllegalStateException(
				"Attempt to rollback when tx state == " + 
				TxContext.status2String(txState));
		}

		// If any synchronization asks for rollback, resources are never asked to prepare.
		if (notifyBefore() == 2) {
			rollbackOnly();
		} else {
			txState = STATUS_PREPARING;			
			if (resourceList != null )
			{
				int size = resourceList.size();
				// A lone resource without a root is not asked to vote and logCommit is skipped; it
				// is committed later in one phase by commitSecondPhase.
				if ((size == 1) && (root == null)) 
				{
					txState = STATUS_PREPARED;
					return 1;
				}

				Resource resource = null;
				for (int i =0; i<size; ++i) 
				{
					try 
					{
						resource = (Resource) resourceList.elementAt(i);
						// A vote of 2 rolls back at once, leaving the state ROLLEDBACK so the
						// check below logs a rollback.
						if (resource.prepare() == 2)
						{
							this.rollbackMsg = "Resource " + resource +
								" voted to rollback";
							this.rollback();
							break;
						}
					} catch (Exception ex) {
						this.rollbackMsg = 
							"Resource " + resource + 
							" threw exception during prepare. Transaction = " + this;
						this.log(this.rollbackMsg );
						this.rollbackException = ex;
						rollbackOnly();
						break;
					}
				}
			}
		}

 		// The state is still PREPARING only if no synchronization or resource rejected; then
 		// logCommit decides between PREPARED and rollback.
 		if (txState != STATUS_PREPARING)
			logRollback();
		else 
		if (logCommit())  // Log commit record?
			txState = STATUS_PREPARED;
		else 
		{
			logRollback();
			rollbackOnly();
		}
 
		if (txState == STATUS_PREPARED)
			return 1;
		else
			return 2;
	}

	/**
	 * Commits every resource after a successful prepare and then notifies afterCompletion; the
	 * caller in commit maps exceptions to state and messages.
	 */
	private void commitSecondPhase() throws Exception {
			txState = STATUS_COMMITTING;

			boolean heuristicCommit = false;
			if (resourceList != null) 
			{
				int size = resourceList.size();
				if ((size == 1) && (root == null))
				{
					try 
					{
						Resource resource =  (Resource) resourceList.elementAt(0);
						resource.commitOnePhase();
					} catch (RollbackException ex) {
						this.rollbackMsg = "Transaction rolled back during one phase commit";
						this.rollbackException = ex;
						throw ex;
					} catch(Exception ex) {
						this.rollbackMsg = "One phase commit failed";;
						this.rollbackException = ex;
						try { rollback(); } catch(Exception ex2) {}
						txState = STATUS_ROLLEDBACK;
						throwRollbackException();
					}
				} 
				else 
				{
					Resource resource = null;
					for (int i =0; i<size; ++i) 
					{
						try 
						{
							resource = (Resource) resourceList.elementAt(i);
							resource.commit();
						} catch (Exception ex) 
						{
							// A failure on the first resource means nothing has committed yet, so
							// everything is rolled back; a later failure leaves earlier commits in
							// place, so it is recorded as heuristic and the loop continues.
							if (i > 0) {
								// Heuristic mixed condition
								heuristicCommit = true;
								logHeuristicCommit(ex.toString());
							} else {
								this.rollbackMsg = "Resource " + resource +
								" threw exception after prepare"; 

								this.rollbackException = ex;
								rollback();
								throwRollbackException();
								break;
							}
						}
					}
				}
			}			
			// Synchronizations see COMMITTED even in the heuristic case; the exception is thrown
			// only after they are notified.
			txState = STATUS_COMMITTED;
			notifyAfter();

			if (heuristicCommit) 
			{
				throw new HeuristicMixedException();
			}
	}

	/**
	 * Arms a 60 s timer so the MARKED_ROLLBACK branch of trigger rolls back if no one commits or
	 * rolls back first.
	 */
	public void rollbackOnly() {
		txState = STATUS_MARKED_ROLLBACK;
		timeoutSecs = 60;
		resetTimer();
	}

	public synchronized void rollback() throws Exception
	{
		unregisterClientDeathNotification();
		try {
			// Live states move to ROLLING_BACK; finished rollbacks return silently, so repeated
			// calls are harmless; UNKNOWN, NO_TRANSACTION and COMMITTED throw.
			switch (txState) 
			{
			case STATUS_ACTIVE:
			case STATUS_MARKED_ROLLBACK:
			case STATUS_PREPARED:
			case STATUS_PREPARING:
			case STATUS_COMMITTING:
				txState = STATUS_ROLLING_BACK;
				break;

			case STATUS_UNKNOWN:
			case STATUS_NO_TRANSACTION:
			case STATUS_COMMITTED:
				throw new IllegalStateException(
					"Attempt to rollback when tx state == " + 
					TxContext.status2String(txState));
			case STATUS_ROLLEDBACK:
			case STATUS_ROLLING_BACK:
				return;
			}

			if (resourceList != null)
			{
				int size = resourceList.size();
				// Each resource is rolled back even if an earlier one fails; failures are only
				// logged.
				for (int i=0; i<size; ++i) 
				{
					try 
					{
						Resource resource = 
							(Resource) resourceList.elementAt(i);
						resource.rollback();
					} catch (Exception ex) {
						log(StackTraceUtils.throwable2StackTrace(ex));
					}
				}
			}
			txState = STATUS_ROLLEDBACK;
			// afterCompletion runs with ROLLEDBACK before syncList is cleared.
			notifyAfter();
			CoordinatorFactoryImpl.release(xid);
			syncList = null;
			resourceList = null;
		} finally {
			cancelCurrentTimer();
		}
 	}

	/**
	 * Passes the final txState to each synchronization; their exceptions are logged and do not
	 * stop the rest.
	 */
	private void notifyAfter() {

		if (syncList == null)
			return;

		int size = syncList.size();
		for (int i=0; i<size; ++i) {
			Synchronization synch = (Synchronization) syncList.elementAt(i);
			try {
				synch.afterCompletion(txState);
			} catch (Exception ex) {
				this.log("Ignoring exception in afterCompletion for synchronizable object " +
					synch);
			}
		}
	}

	/**
	 * Returns 1 when all synchronizations accept and 2 when any rejects; every synchronization is
	 * called either way.
	 */
	private int notifyBefore() {

		if (syncList == null)
			return 1;

		boolean rollbackOnlyCalled = false;
		int size = syncList.size();
		for (int i=0; i<size; ++i) {
			Synchronization synch = (Synchronization) syncList.elementAt(i);
			try {
				synch.beforeCompletion();
				// A synchronization may mark the transaction for rollback inside beforeCompletion;
				// the state is checked after each call to catch that.
				if (txState ==STATUS_MARKED_ROLLBACK) {
					rollbackOnly();
					rollbackOnlyCalled = true;
				}
			} catch (Exception ex) {
				rollbackOnlyCalled = true;
                this.rollbackException = ex;
                this.rollbackMsg = "Transaction rolled back due to " +
                    "beforeCompletion exception";
				this.log(rollbackMsg + "\n" + StackTraceUtils.throwable2StackTrace(ex));
			}
		}
		if (rollbackOnlyCalled)
			return 2;
		else
			return 1;
	}

	/**
	 * The identity hash distinguishes coordinators that share an xid in log output.
	 */
	public String toString() {
		return "TxC (" + System.identityHashCode(this) + 
			", xid = " + xid +
			", timeout = " + timeoutSecs +
			", txState = " + TxContext.status2String(txState) +
			", root = " + root;
	}

	// The following can be overriden by derived classes
	/////////////////////////////////////////////////////////

	protected void log(String message) {
		if (logStream != null)
			logStream.log(message);
	}

	/**
	 * Returning false makes prepare roll the transaction back.
	 */
	protected boolean logCommit() {
		return true;
	}

	protected void logRollback() {
	}

	protected void logHeuristicCommit(String s) {
	}

	// Public 
	public void setTransactionTimeout(/* in sec */ int s) {
	
		// A value of zero or below cancels the timer without rescheduling.
		this.timeoutSecs = s;
		resetTimer();
	}

	public int getStatus() {
		return txState;
	}

    /**
     * Writes go both to the root and to the local table; a null value removes the key locally.
     */
    public void setProperty(String key, Object value) {
        if (this.root != null)
            root.setProperty(key, value);
        if (properties == null)
            properties = new Hashtable();
        if (value == null)
            properties.remove(key);
        else
            properties.put(key, value);
    }
    // A return value of null implies that there is no value
    // indexed with key.
    public Object getProperty(String key) {
        // With a root, reads come only from the root, never from the local table.
        if (this.root != null)
            return root.getProperty(key);
        if (properties == null)
            return null;
        return properties.get(key);
    }

	public Coordinator getParent() {
		return root;
	}

	public long getTimeout() {
		return this.timeoutSecs;
	}

	public String getXid() {
		return this.xid;
	}

	/**
	 * Empty when no reason was recorded; otherwise the message followed by the cause's stack
	 * trace.
	 */
	private String getRolledBackReason() {
		if (rollbackMsg == null)
			return "";
		else 
			return rollbackMsg + (rollbackException == null ? "" : StackTraceUtils.
			throwable2StackTrace(rollbackException));
	}

	/**
	 * Always throws a weblogic.transaction.RollbackException carrying the message and the nested
	 * cause.
	 */
	private void throwRollbackException() throws RollbackException {
		StringBuffer buf = new StringBuffer(
			"Transaction " + this +
			" has been rolled back.");

		if (this.rollbackMsg == null)
			buf.append("Reason: Unknown");
		else
			buf.append("Reason: " + rollbackMsg);
		
		if (this.rollbackException != null)
			buf.append("\n.Nested exception : " + 
				StackTraceUtils.throwable2StackTrace(rollbackException));

		throw new weblogic.transaction.RollbackException(buf.toString(), rollbackException);
	}

}
