/*
 * Provides a TransactionManager that binds itself into JNDI under
 * "weblogic.transaction.TransactionManager" when constructed and then starts
 * CoordinatorFactoryImpl. Begin, commit, rollback, status, rollback-only and timeout are forwarded
 * to the UserTransaction found in JNDI, while getTransaction, resume and suspend work directly on
 * the thread's TxContext. It implements Status only to use the status constants unqualified.
 */
package weblogic.jts.internal;

import java.io.Serializable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import weblogic.jndi.Environment;
import weblogic.utils.StackTraceUtils;

public class TransactionManagerImpl
	implements Serializable, TransactionManager, Status {

    
    /**
     * Cached UserTransaction; null until the first successful lookup in getUserTransaction, then
     * reused by every forwarding call.
     */
    UserTransaction ut;

    /**
     * The binding is made before the coordinator factory starts, and removed again if the start
     * fails, so a failed construction leaves nothing bound; if that removal also fails, an
     * AssertionError carries the naming failure.
     */
    public TransactionManagerImpl() throws SystemException {
                
        Environment env = new Environment();
        env.setCreateIntermediateContexts(true);
        env.setReplicateBindings(false);
        Context initialContext = null;
        try {
            initialContext = env.getInitialContext();
            initialContext.bind("weblogic.transaction.TransactionManager", this);
        } catch (NamingException e) {
            throw new SystemException(
                "TransactionManager initialization failed due to\n"
                    + StackTraceUtils.throwable2StackTrace(e));
        }
        


        try { 
            CoordinatorFactoryImpl.start();
        } catch (NamingException e) {
            try {           
                if (initialContext!=null) {
                    initialContext.unbind("weblogic.transaction.TransactionManager");
                }
            } catch (NamingException ee) {
                throw new weblogic.utils.AssertionError("Failed to cleanup after failed initialization", ee);
            }
            throw new SystemException(
                "TransactionManager initialization failed due to\n"
                    + StackTraceUtils.throwable2StackTrace(e));
        }

    }

    public void begin() throws NotSupportedException, SystemException {
        getUserTransaction().begin();
    }

    public void commit()
        throws
            RollbackException,
            HeuristicMixedException,
            HeuristicRollbackException,
            SecurityException,
            IllegalStateException,
            SystemException {
        getUserTransaction().commit();
    }

    /**
     * @see javax.transaction.TransactionManager#getStatus()
     */
    public int getStatus() throws SystemException {
               
        return getUserTransaction().getStatus();
    }

    /**
     * Returns the thread's TxContext, or null, without any JNDI lookup.
     */
    public Transaction getTransaction() throws SystemException {

        return TxContext.current();
    }

    public void resume(Transaction tx)
        throws InvalidTransactionException, IllegalStateException, SystemException {
        TxContext current = TxContext.current();
        
        // Resuming the transaction already bound is allowed, since TxContext equality compares
        // xids. This check runs before the null check, so on a bound thread resume(null) gives
        // IllegalStateException, because current.equals(null) is false, rather than
        // InvalidTransactionException.
        if ((current!=null) && (!current.equals(tx)))
            throw new IllegalStateException("Attempted to resume transaction '" + tx + 
                        "' when thread was already associated with '" + current + "'");

        // If the input transaction is null we throw an <code>InvalidTransaction</code>
        // Exception.
        if (tx==null) {
            throw new InvalidTransactionException(
                "Transaction context is null: cannot resume");
        }
        
        // A TxContext reports STATUS_NO_TRANSACTION once commit or rollback has cleared its
        // coordinator, so a finished transaction cannot be rebound.
        if (tx.getStatus() == STATUS_NO_TRANSACTION)    	      	
            throw new InvalidTransactionException(
                "Transaction context is no longer valid");
        TxContext.resume((TxContext) tx);
    }

    public void rollback() throws IllegalStateException, SecurityException, SystemException {
       getUserTransaction().rollback();
    }

    public void setRollbackOnly() throws IllegalStateException, SystemException {
       getUserTransaction().setRollbackOnly();
    }

    public void setTransactionTimeout(int secs) throws SystemException {
       getUserTransaction().setTransactionTimeout(secs);
    }

    public Transaction suspend() throws SystemException {
    	// Unlike CurrentImpl.suspend, an unbound thread yields null, and failures become
    	// SystemException.
    	try {
           TxContext tx = TxContext.current();
           if (tx==null) {
               return null;
           }
           else {
               return tx.suspend();
           }
       } catch (Throwable t) {
          	throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
       }      	
    }

    private UserTransaction getUserTransaction() throws SystemException {
        // A failed lookup leaves ut null, so the next call tries JNDI again.
        if (ut == null) {
            Environment env = new Environment();
            try {
                ut = (UserTransaction)env.getInitialContext()
                           .lookup("javax.transaction.UserTransaction");
            } catch (NamingException e) {
                throw new SystemException("SERIOUS ERROR: UserTransaction not found in JNDI tree: \n"
                         + StackTraceUtils.throwable2StackTrace(e));                
            }
        }
        return ut;
    }


}
