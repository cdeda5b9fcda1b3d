/*
 * Implements the UserTransaction calls by working on the transaction bound to the current thread,
 * which TxContext keeps in ThreadStorage. The one CoordinatorFactory held here is passed to every
 * begin and is the only state that is serialized. The timeout is stored per thread in
 * ThreadStorage, so a setTransactionTimeout call changes what later begin() calls on that thread
 * use. Failures that the UserTransaction interface does not declare are wrapped with their stack
 * trace text, mostly in SystemException and in IllegalStateException for suspend and resume.
 */
package weblogic.jts.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.internal.ThreadStorage;
import weblogic.utils.StackTraceUtils;

public class CurrentImpl implements UserTransaction, Externalizable {

    /**
     * Handed to TxContext.begin so new transactions get coordinators from it; stays null after the
     * no-arg constructor until readExternal sets it.
     */
    private CoordinatorFactory coordinatorFactory;

    /**
     * Externalizable deserialization builds the object through this constructor and then fills the
     * factory in readExternal.
     */
    public CurrentImpl() {
        super();
    }

    public CurrentImpl(CoordinatorFactory coordinatorFactory) {
        super();
        this.coordinatorFactory = coordinatorFactory;
    }

    /**
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The WebLogic stream has its own object encoding; readExternal makes the same type check
        // on its input stream.
        if (out instanceof WLObjectOutput) {
            ((WLObjectOutput) out).writeObjectWL(coordinatorFactory);
        }
        else {
            out.writeObject(coordinatorFactory);
        }
    }

    /**
     * @see Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        if (in instanceof WLObjectInput) {

            coordinatorFactory =
                (CoordinatorFactory) ((WLObjectInput) in).readObjectWL();

        }
        else {
            coordinatorFactory = (CoordinatorFactory) in.readObject();
        }
    }

    /**
     * The timeout comes from ThreadStorage, as set by setTransactionTimeout on this thread;
     * declared exceptions pass through and any other throwable becomes a SystemException holding
     * its stack trace text.
     */
    public void begin() throws NotSupportedException, SystemException {
        try {
            TxContext.begin(getTransactionTimeout(), coordinatorFactory);
        }
        catch (NotSupportedException e) {
            throw e;
        }
        catch (SystemException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }
    }

    /**
     * Uses the given timeout and neither reads nor changes the per-thread value in ThreadStorage.
     */
    public void begin(int timeout)
        throws SystemException, NotSupportedException {
        try {
            TxContext.begin(timeout, coordinatorFactory);
        }
        catch (NotSupportedException e) {
            throw e;
        }
        catch (SystemException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }
    }

    public void reset() {
        // Resuming null unbinds the thread's context, and through TxContext.setThreadContext this
        // also pops the preferred host if a context was bound.
        TxContext.resume(null);
    }

    public void commit()
        throws
            RollbackException,
            HeuristicMixedException,
            HeuristicRollbackException,
            SecurityException,
            IllegalStateException,
            SystemException {
        // The reset in finally runs even when there is no transaction or commit throws, so the
        // thread is never left bound after this call.
        TxContext tx = TxContext.current();
        try {
            if (tx == null)
                throw new IllegalStateException(
                    "There is no transaction associated with this thread");
            tx.commit();
        }
        finally {
            reset();
        }
    }

    public void rollback()
        throws IllegalStateException, SecurityException, SystemException {
        TxContext tx = TxContext.current();
        try {
            if (tx == null)
                throw new IllegalStateException(
                    "There is no transaction associated with this thread");
            tx.rollback();
        }
        finally {
            reset();
        }
    }

    public void setRollbackOnly()
        throws IllegalStateException, SystemException {
        try {
            // IllegalStateException passes through; every other failure, including a
            // SystemException from TxContext, is rewrapped as a new SystemException.
            TxContext tx = TxContext.current();
            if (tx == null)
                throw new IllegalStateException(
                    "There is no transaction associated with this thread");
            tx.setRollbackOnly();
        }
        catch (IllegalStateException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }

    }

    public int getStatus() throws SystemException {
        try {
            TxContext tx = TxContext.current();
            // With nothing bound, this reports STATUS_NO_TRANSACTION instead of throwing.
            if (tx == null)
                return Status.STATUS_NO_TRANSACTION;
            return tx.getStatus();
        }
        catch (SystemException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }

    }

    public void setTransactionTimeout(int secs) throws SystemException {
        try {
            // The per-thread value is stored first so it applies to later begin() calls even when
            // no transaction is active; an active one also gets the new value on its context and
            // coordinator.
            ThreadStorage.current().setTransactionTimeout(secs);
            TxContext tx = TxContext.current();
            if (tx == null)
                return;
            tx.setTransactionTimeout(secs);
            tx.getCoordinator().setTransactionTimeout(secs);
        }
        catch (IllegalStateException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new SystemException(StackTraceUtils.throwable2StackTrace(t));
        }
    }

    private int getTransactionTimeout() {
        return ThreadStorage.current().getTransactionTimeout();
    }

    public Transaction suspend() throws IllegalStateException {
      	try {
            // Unlike TransactionManagerImpl.suspend, an unbound thread is an error here, and other
            // failures become IllegalStateException rather than SystemException.
            TxContext tx = TxContext.current();
            if (tx == null) throw new IllegalStateException("Transaction not active");
            return tx.suspend(); 
        }
      	catch (IllegalStateException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new IllegalStateException(StackTraceUtils.throwable2StackTrace(t));
        }
      	    
    }

    public void resume(Transaction tx)
        throws SystemException, IllegalStateException {
    	try {
            if (tx == null) throw new IllegalStateException("resume() given null transaction");
            // A Transaction that is not a TxContext fails this cast, and the ClassCastException is
            // reported as IllegalStateException; no check is made for a transaction already bound.
            TxContext.resume((TxContext) tx);
        }
      	catch (IllegalStateException e) {
            throw e;
        }
        catch (Throwable t) {
            throw new IllegalStateException(StackTraceUtils.throwable2StackTrace(t));
        }      	    
    }
    
    public String toString() {
        // Returns the current transaction's xid, or the text "null" when none is bound.
        TxContext tx = TxContext.current();
        if (tx == null)
            return "null";
        return tx.toString();
    }


}
