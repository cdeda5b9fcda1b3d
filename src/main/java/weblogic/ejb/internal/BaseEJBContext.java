/*
 * Tracks the lifecycle of one bean instance for its home. A bit-flag state field moves through
 * new, creating, ready, busy, removing, passivating, passivated, removed and invalid as the
 * container calls the setters. afterCompletion, registered as the transaction Synchronization,
 * settles that state by commit or rollback, then unbinds the context from the home's cache under a
 * lock owner chosen by bean kind. The context also holds per-instance data the container reads and
 * writes (transaction, active method, primary key, refresh and flush marks, pin, EJB object), and
 * answers the bean's queries about its home, caller, roles and transaction.
 */
package weblogic.ejb.internal;

import java.rmi.RemoteException;
import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EnterpriseBean;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.ejb.deployment.dd.SecurityRoleReference;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.utils.StubUtils;
import weblogic.security.acl.Security;
import weblogic.security.acl.User;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.StackTraceUtils;

public abstract class BaseEJBContext extends Object implements EJBContext, Synchronization, MethodConstants, Status {
   
    private static final boolean verboseLocking = EJBManagerImpl.lockingDebugProp.getValue();
   
    protected final EJBHomeImpl ejbHome;
   
    protected final SecurityRoleMapping secRoleMapping;
    
    private Transaction associatedTx;
    private MethodInfo activeMI;
    private EnterpriseBean private_bean;

    // Context caching info
    private long loadInterval;
    private long lastLoad;
    private boolean cachedCtx;
   
    // Pinning info
    private boolean pinned;
   
    // State related things
    private static final int NEW         = 1 << 0;
    private static final int READY       = 1 << 1;
    private static final int CREATING    = 1 << 2;
    private static final int REMOVING    = 1 << 3;
    private static final int PASSIVATING = 1 << 4;
    private static final int PASSIVATED  = 1 << 5;
    private static final int REMOVED     = 1 << 6;
    private static final int BUSY        = 1 << 7;
    private static final int INVALID     = 1 << 8;
    
    /**
     * isActive is true when any of these three in-progress bits is set, whether or not BUSY is
     * also set.
     */
    private static final int ACTIVE      = CREATING | REMOVING | PASSIVATING;
    /**
     * isUnbound is true when any of these bits is set; for example flags equal to NEW gives true,
     * while READY | BUSY gives false.
     */
    private static final int UNBOUND     = PASSIVATED | INVALID | NEW | REMOVED;
   
    /**
     * setReady, setNew, setPassivated, setPassivating, setRemoved and setInvalid assign the whole
     * value, which also drops BUSY; the other setters OR or clear single bits, so BUSY can sit
     * alongside CREATING or REMOVING.
     */
    private int flags;
    
    private BaseEJBObject ejbObject;

    private Context jndiContext;

    /**
     * reset is called only after ejbHome is assigned because it asks the home whether the bean is
     * stateless. For a read-only bean the cache descriptor's read timeout, in seconds, becomes
     * loadInterval, and an IllegalValueException from the descriptor is turned into an
     * AssertionError.
     */
    BaseEJBContext(EJBHomeImpl home) {
	ejbHome = home;
	flags = NEW;
	cachedCtx = false;
       
	secRoleMapping = home.getSecurityRoleMapping();
       
	reset();
       
	if (home.isReadOnlyEJB()) {
	    // A read-only home is expected to be a StatefulEJBHome; any other home type fails here
	    // with a ClassCastException.
	    StatefulEJBHome statefulHome = (StatefulEJBHome) ejbHome;
	    try {
		loadInterval = statefulHome.getBeanDescriptor()
		    .getCacheDescriptor().getReadTimeoutSeconds();
		// The -1 marks "never loaded" and is consumed by the first getReadTimeout call.
		lastLoad = -1;
	    } catch(IllegalValueException iv) {
		throw new weblogic.utils.AssertionError(iv);
	    }
	}
    }
   
    void setCached(boolean cache) {
	cachedCtx = cache;
    }
   
    public boolean isCached() {
	return cachedCtx;
    }
   
    protected MethodInfo getActiveMethodInfo() {
	return activeMI;
    }
    
    void setActiveMethodInfo(MethodInfo active) {
	activeMI = active;
    }
    
    /**
     * Allocates a bean from the home lazily on the first call; toString goes through here too, so
     * printing a fresh context can allocate a bean.
     */
    public EnterpriseBean getBean() {
	if(private_bean == null) {
	    setBean(ejbHome.allocateBean());
	}
       
	return private_bean;
    }
   
    public abstract void callSetEJBContext();
   
    public void setBean(EnterpriseBean bean) {
	private_bean = bean;
    }
   
    Transaction getAssociatedTransaction() {
	return associatedTx;
    }
   
    void setAssociatedTransaction(Transaction tx) {
	associatedTx = tx;
    }
   
    /**
     * Time is kept in whole seconds. The first call only records the time and returns
     * needsRefresh; a loadInterval of 0 turns off timed refresh. Otherwise the elapsed time must
     * be strictly greater than the interval: with interval 600 and lastLoad 1000, time 1600 gives
     * false, while 1601 gives true and moves lastLoad to 1601.
     */
    boolean getReadTimeout() {
	boolean rf = false;
	long timeNow = System.currentTimeMillis() / 1000;
       
	if(lastLoad == -1) {
	    lastLoad = timeNow;
	    rf = needsRefresh;
	} else if (loadInterval == 0) {
	    rf = false;
	} else if( (timeNow - lastLoad) > loadInterval ) {
	    lastLoad = timeNow;
	    rf = true;
	}
       
	return rf;
    }
   
    /**
     * Read-only beans decide by elapsed time through getReadTimeout; every other bean returns the
     * stored mark.
     */
    public boolean getNeedsRefresh() {
	StatefulEJBHome sh = (StatefulEJBHome) ejbHome;
       
	if(ejbHome.isReadOnlyEJB()) {
	    return getReadTimeout();
	} else {
	    return needsRefresh;
	}
    }
   
    /**
     * getReadTimeout compares this value with the current time in seconds, so it should be given
     * in seconds.
     */
    public void setLastLoaded(long time) {
	 lastLoad = time;
    }
   
    public void setNeedsRefresh(boolean refresh) {
	needsRefresh = refresh;
    }
    /**
     * Starts true so a new context loads its state before first use; reset restores true.
     */
    private boolean needsRefresh = true;
   
    public boolean getNeedsFlush() {
	return needsFlush;
    }
   
    public void setNeedsFlush(boolean flush) {
	needsFlush = flush;
    }
    private boolean needsFlush = false;
   
    public Object getPrimaryKey() {
	return primaryKey;
    }
    
    public void setPrimaryKey(Object key) {
	primaryKey = key;
    }
    private Object primaryKey;
    
    /**
     * Returns the context to its just-built values so it can be reused for another identity.
     * Stateless session contexts keep their flags here, while every other kind goes back to NEW.
     */
    void reset() {
	pinned = false;
	associatedTx = null;
	activeMI = null;
	if(!ejbHome.isStatelessSessionBean())
	    flags = NEW;
	primaryKey = null;
	needsRefresh = true;
	needsFlush = false;
	ejbObject  = null;
    }
    
    final void pin() {
	pinned = true;
    }

    final void unpin() {
	pinned = false;
    }

    boolean pinned() {
	return pinned;
    }

    public abstract void create() throws Exception;
   
    public abstract void remove() throws Exception;
   
    public abstract void activate() throws RemoteException;
   
    public abstract void passivate();
   
    public abstract void release();
   
    public abstract void afterBegin() throws Exception;
   
    public abstract void beforeCompletion();
   
    /**
     * On commit, a context being removed becomes REMOVED and any other becomes READY. On rollback
     * an invalid context is left as is, a context being created reverts to NEW, and the rest
     * become READY. The cache unbind that follows needs the same lock owner that was used to lock
     * the context.
     */
    public void afterCompletion(int status) {
	
		boolean committed =
			(status == STATUS_COMMITTED);
        
		if(committed) {
			ejbHome.incrNumberCommitted();
			if(isBeingRemoved()) {
				setRemoved();
			} else {
				setReady();
			}
		} else { //rolledback
			ejbHome.incrNumberRolledBack();
			if (! isInvalid()) {
				if (isBeingCreated()) {
					setNew();
				} else {
					setReady();
				}
			}
		}

		// The lock owner is the current thread for stateless beans, the session lock client
		// without a transaction for bean-managed transactions, and otherwise a lock client keyed
		// by the current transaction, one kind for stateful sessions and another for entities.
		Object current = null;
		if(ejbHome.isStatelessSessionBean()) {
			current = Thread.currentThread();
		} else {
				 
			if (ejbHome.usesBeanManagedTx()) {
			// this is a BMT
				current = BaseEJBObject.getSessionLockClient(null, true);
			} else {
				Transaction txn = null;
				try {
				txn = TxUtils.getTransaction();
				} catch(SystemException se) {
					this.ejbHome.log(
					"Exception looking up current transaction:\n " +
					StackTraceUtils.throwable2StackTrace(se) +
					"---------------------------------------------------------\n" +
					"The following context will remain locked:\n" + this);
					// Returning here skips the unbind, so the context stays locked, as the log
					// message states.
					return;
				}
        
				if(ejbHome.isStatefulSessionBean()) {
				// this is a SessionBean
					current = BaseEJBObject.getSessionLockClient(txn, false);
				} else {
				// this is an EntityBean
				current = BaseEJBObject.getEntityLockClient(txn);
				}

			}
		}

		// Don't unbind any ctxs for non-pk'd beans
		if(ejbHome.isStatelessSessionBean() || (getPrimaryKey() != null)) {
			// Contexts with no primary key are unbound only for stateless session beans.
			ejbHome.getEJBCache().unbind(null, this, current);
		}
    }
    
    /**
     * The method is recorded for every call type. For example, types 0 and 4 set BUSY and clear
     * NEW and READY, while types 1, 2, 3 and 5 leave the flags alone.
     */
    public void beforeInvoke(MethodInfo mi, int type) {
	setActiveMethodInfo(mi);
	// only method types outside the two lowest bits mark the context as invoking
	if((type & 3) == 0) {
	    setInvoking();
	}
    }

    /**
     * Clears only BUSY, so a CREATING or REMOVING bit set earlier stays until afterCompletion or
     * another setter replaces the flags.
     */
    public void afterInvoke() throws Exception {
	setActiveMethodInfo(null);
	setBusy(false);
    }
   
    public boolean isUnbound() {
	return ((flags & UNBOUND) == 0) ? false : true;
    }

    public boolean isActive() {
	return ((flags & ACTIVE) == 0) ? false : true;
    }

    public boolean isReady() {
	return ((flags & READY) == 0) ? false : true;
    }

    public void setReady() {
	flags = READY;
    }
   
    public boolean isNew() {
	return ((flags & NEW) == 0) ? false : true;
    }

    public void setNew() {
	flags = NEW;
    }
   
    public boolean isBusy() {
	return ((flags & BUSY) == 0) ? false : true;
    }
    
    public void setBusy(boolean busy){
	if(busy) {
	    flags |= BUSY;
	} else {
	    flags &= ~BUSY;
	}
    }
   
    public boolean isPassivated() {
	return ((flags & PASSIVATED) == 0) ? false : true;
    }
    
    /**
     * Passivating the same context twice is treated as an internal error; on success every other
     * flag, BUSY included, is replaced.
     */
    public void setPassivated() {
	if((flags & PASSIVATED) != 0) {
	    throw new weblogic.utils.AssertionError("Ctx has already been passivated: " + this);
	}
	flags = PASSIVATED;
    }

    public boolean isPassivating() {
	return ((flags & PASSIVATING) == 0) ? false : true;
    }
    
    public void setPassivating() {
	flags = PASSIVATING | BUSY;
    }

    public boolean isBeingCreated() {
	return ((flags & CREATING) == 0) ? false : true;
    }
    
    /**
     * When a create comes while REMOVING is set, the remove is cancelled rather than CREATING
     * being set, and the context is marked to flush and reload. A rollback then leaves it READY
     * instead of NEW, since afterCompletion only reverts to NEW when CREATING is set.
     */
    protected void setBeingCreated() {
	if((flags & REMOVING) != 0) {
	    flags &= ~REMOVING;
	    flags |= BUSY;
	    setNeedsFlush(true);
	    setNeedsRefresh(true);
	} else {
	    flags |= CREATING | BUSY;
	    flags &= ~(NEW | READY);
	}
    }

    public boolean isBeingRemoved() {
	return ((flags & REMOVING) == 0) ? false : true;
    }

    /**
     * Marks a flush so the removal reaches the store; CREATING stays set if it was already there.
     */
    protected void setBeingRemoved() {
	flags |= REMOVING | BUSY;
	flags &= ~(NEW | READY);
	setNeedsFlush(true);
    }

    public boolean isRemoved() {
	return ((flags & REMOVED) == 0) ? false : true;
    }

    protected void setRemoved() {
	flags = REMOVED;
    }
    
    /**
     * Keeps any CREATING or REMOVING bit, so afterCompletion can still tell a create or remove
     * that was in progress during the call.
     */
    public void setInvoking() {
	flags |= BUSY;
	flags &= ~(NEW | READY);
	setNeedsFlush(true);
    }
    
    public boolean isInvalid() {
	return ((flags & INVALID) == 0) ? false : true;
    }

    public void setInvalid() {
	flags = INVALID;
    }

    // EJBContext Interface Methods
    
    /**
     * Return a reference to the EJBObject for this context.
     *
     * @exception IllegalStateException	Thrown if context is
     * in a bad state.
     */
    public EJBObject getEJBObject() throws IllegalStateException {
	// With call-by-reference the object itself is returned; otherwise a stub for it is built
	// through StubUtils on each call.
	if (ejbHome.isCallByReference())
	    return (EJBObject)ejbObject;
	else
	    return (EJBObject)StubUtils.getStubForObject(ejbObject);
    }
    
    /**
     * Only the first object is kept; later calls are ignored until reset clears it or
     * replaceEJBObject swaps it.
     */
    public void setEJBObject(weblogic.ejb.extensions.EJBObject obj) throws IllegalStateException {
	if(ejbObject == null)
	    ejbObject = (BaseEJBObject)obj;
    }
    
    /**
     * Swaps unconditionally and returns the previous object, which is null if none was set.
     */
    public weblogic.ejb.extensions.EJBObject replaceEJBObject(weblogic.ejb.extensions.EJBObject obj) throws IllegalStateException {
	BaseEJBObject temp = ejbObject;
	ejbObject = (BaseEJBObject)obj;
	return temp;
    }

    /**
     * Return a reference to the EJBHome interface for this
     * object
     */
    public EJBHome getEJBHome() {
	if (ejbHome.isCallByReference())
	    return (EJBHome)ejbHome;
	else
	    return (EJBHome)StubUtils.getStubForObject(ejbHome);
    }
   
    /**
     * This method is deprecated in EJB 1.1 and not implemented by WebLogic
     */
    public Properties getEnvironment() {
	throw new java.lang.RuntimeException("javax.ejb.EJBContext.getEnvironment is deprecated in EJB 1.1.  EJB 1.1 compliant containers are not required to implement this method.  Use java:comp/env instead.");
    }
    
    /**
     * Return a reference to the UserTransaction object that this bean
     * can use to control transaction boundaries. This method will
     * throw an exception if the bean is not configured with the
     * TX_BEAN_MANAGED transaction attribute
     */
    public UserTransaction getUserTransaction() throws IllegalStateException {
	// The transaction comes from the java:comp-independent JNDI name; a naming failure is logged
	// and null is returned rather than an exception.
	if (!ejbHome.usesBeanManagedTx()) {
	    throw new IllegalStateException("UserTransaction can only be obtained " +
		    "if transaction attribute is set to TX_BEAN_MANAGED");
	} else {
	    try {
		return (javax.transaction.UserTransaction)getJNDIContext().lookup("javax.transaction.UserTransaction");
	    } catch (NamingException ne) {
		this.ejbHome.log("Exception looking up current transaction: " + StackTraceUtils.throwable2StackTrace(ne));
		return null;
	    }
	}

    }

    /**
     * The initial context is built once on first use and reused for later lookups by this context.
     */
    private Context getJNDIContext() throws NamingException {
	if (jndiContext == null) {
	    Properties p = new Properties();
	    p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.T3InitialContextFactory");
	    jndiContext = new InitialContext(p);
	}
	return jndiContext;
    }
    
    /**
     * Mark the current transaction as failed. Only for use with
     * CMT beans
     */
    public void setRollbackOnly() {
	// A container-managed bean must be in a transaction. Without one an IllegalStateException is
	// thrown, while a SystemException is logged and rethrown as an EJBException.
	if (ejbHome.usesBeanManagedTx()) {
	    throw new IllegalStateException("Illegal attempt to call EJBContext.setRollbackOnly() from an EJB with bean-managed transactions");
	} else {
		
	    Transaction txn = null;
	    try {
		txn = TxUtils.getTransaction();
		if (txn == null) {
		    throw new IllegalStateException("Illegal attempt to call EJBContext.setRollbackOnly() from an EJB that was not participating in a " +
			"transaction.");
		} else {
		    txn.setRollbackOnly();
		}
	    } catch(SystemException se) {
		this.ejbHome.log("Exception looking up current transaction:\n " +
					StackTraceUtils.throwable2StackTrace(se));
		throw new javax.ejb.EJBException(se);
	    }
	}
    }
   
    /**
     * Return the Rollback status for the current transaction.
     * Only valid for calls with CMT
     */
    public boolean getRollbackOnly() {
	if (ejbHome.usesBeanManagedTx()) {
	    throw new IllegalStateException("Illegal attempt to call EJBContext.getRollbackOnly() from an EJB with bean-managed transactions");
	} else {
	    Transaction txn = null;
	    try {
		txn = TxUtils.getTransaction();
		if (txn == null) {
		    throw new IllegalStateException("Illegal attempt to call EJBContext.getRollbackOnly() from an EJB that was not participating in a transaction.");
		} else {
		    // Only STATUS_MARKED_ROLLBACK gives true; a transaction already rolled back or in any
		    // other status gives false. Unlike setRollbackOnly, a SystemException here is logged
		    // and answered with false instead of being rethrown.
		    int status = 0;
		    status = txn.getStatus();
		    if (status != STATUS_MARKED_ROLLBACK) {
			return false;
		    } else {
			return true;
		    }
		}
	    } catch(SystemException se) {
		this.ejbHome.log("Exception looking up current transaction:\n " +
					StackTraceUtils.throwable2StackTrace(se));
		return false;
	    }
	}
    } 
   
    /**
     * Return the Identity object representing the caller of this bean
     *
     * @deprecated This has been deprecated in EJB 1.1
     */
    public Identity getCallerIdentity() {
	return Security.getCurrentUser();
    }
   
    public Principal getCallerPrincipal() {
	return Security.getCurrentUser();
    }

    /**
     * Return true if the the caller is in the Identity that is
     * passed in. Returns false otherwise.
     *
     * @deprecated This has been deprecated in EJB 1.1. Use isCallerInRole(String role) instead
     */
    public boolean isCallerInRole(Identity role) {
	return isCallerInRole(role.getName());
    }

    
    /**
     * Return true if the the caller is in the role that is
     * passed in. Returns false otherwise.
     */
    public boolean isCallerInRole(String role) {
	// The role argument is a role reference name from the bean's descriptor, not a role name. It
	// is resolved to the referenced role, whose name is then checked for the current caller in the
	// home's role mapping; an unknown reference logs a warning and returns false.
	User caller = Security.getCurrentUser();

	// Verify that the role-name specifies an actual role.
	BeanDescriptor bd = ejbHome.getBeanDescriptor();
		
	SecurityRoleReference roleRef = bd.getSecurityRoleReference(role);
		
	if (roleRef == null) {
	    ejbHome.log("Warning: EJB \"" + bd.getEJBName()
			+ "\" referenced an unknown security role");
	    return false;
	}
		
	RoleDescriptor roleDesc = roleRef.getReferencedRole();
		   
	return secRoleMapping.isPrincipalInRole(caller, roleDesc.getName());
    }
   
    /**
     * Includes the bean's identity hash, which goes through getBean and may allocate a bean for a
     * context that has none yet.
     */
    public synchronized String toString() {
	return
	    "Context hashcode: '"+System.identityHashCode(this)+"', "+
	    "primaryKey: '"+primaryKey+"', "+
	    "flags: '"+flags2String()+"', "+
	    "needsRefresh: '"+needsRefresh+"', "+
	    "needsFlush: '"+needsFlush+"', " +
	    "pinned: '"+pinned+"', " +
	    "ejbObject hashcode: '"+System.identityHashCode(ejbObject)+"', " +
	    "bean hashcode: '"+System.identityHashCode(getBean())+"'";
       
    }

    /**
     * Lists each set bit by name in declaration order, each followed by a space; for example
     * CREATING | BUSY gives "CREATING BUSY ", and zero flags give an empty string.
     */
    private String flags2String() {
	StringBuffer sb = new StringBuffer();
	if((flags & NEW) != 0)
	    sb.append("NEW ");
	if((flags & READY) != 0)
	    sb.append("READY ");
	if((flags & CREATING) != 0)
	    sb.append("CREATING ");
	if((flags & REMOVING) != 0)
	    sb.append("REMOVING ");
	if((flags & PASSIVATING) != 0)
	    sb.append("PASSIVATING ");
	if((flags & PASSIVATED) != 0)
	    sb.append("PASSIVATED ");
	if((flags & REMOVED) != 0)
	    sb.append("REMOVED ");
	if((flags & BUSY) != 0)
	    sb.append("BUSY ");
	if((flags & INVALID) != 0)
	    sb.append("INVALID ");
	return sb.toString();
    }
   
    // debug flag
    private static final boolean debug = false;

    // Forced by the EJB 2.1 interface the build compiles against; EJB 1.1 beans have neither.
    public javax.ejb.EJBLocalHome getEJBLocalHome() { throw new IllegalStateException("EJB 1.1 beans have no local home"); }
    public javax.ejb.TimerService getTimerService() { throw new IllegalStateException("EJB 1.1 beans have no timer service"); }
}
