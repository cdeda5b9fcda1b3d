package bea.jolt.pool;

import bea.jolt.JoltException;
import bea.jolt.JoltSession;
import bea.jolt.JoltTransaction;

/**
 * This class represents a client <em>transaction</em>, which is a collection of operations
 * that behave as a single atomic operation.  This class wraps an underlying JoltTransaction
 * object.
 */
public class Transaction
{

     //
     // JoltTransaction object.
     //
     JoltTransaction context;


     //
     // Raise exception flag.
     //
     private boolean t_exception;


    /**
     * Constructs a Transaction instance.
     *
     * @param timeout       The deadline for the transaction.
     * @param sess          The JoltSession in which the transaction is scoped.
     * @param useException  True if errors are raised as exceptions.
     *
     * @see bea.jolt.JoltSession#JoltSession
     */
    Transaction(int timeout, JoltSession sess, boolean useException)
        throws bea.jolt.TransactionException
    {
         t_exception = useException;

         // A failure creating the JoltTransaction propagates before context is set.
         context = new JoltTransaction(timeout, sess);
    }


    /**
     * Returns the JoltSession instance associated with this transaction.
     *
     * @return The JoltSession reference associated with this transaction.
     */
    JoltSession
    getSession()
    {
         // Null once commit() or rollback() has run, so the transaction is single-use.
         if (context == null)
              return null;

         return (JoltSession)context.getSession();
    }


    /**
     * Commits all updates made within the context of the given transaction and
     * releases any locks.
     * <P>
     * If an error is returned and exceptions are used, this method throws a 
     * TransactionException with the cause of the error; otherwise the error
     * number is returned.
     *
     * @return 0 if the transaction was successfully committed; 9 if the transaction 
     *          has already been committed or rolled back.
     *
     * @exception bea.jolt.pool.TransactionException Thrown if an error occurs during commit.
     */
    public int
    commit()
         throws bea.jolt.pool.TransactionException
    {
         try {
              // 9 means the transaction was already finished by an earlier commit() or rollback().
              if (context == null)
                   return 9;

              context.commit();
              return 0;
         } catch (JoltException e) {
              //
              // Roll back unless the error number is 1.
              //
              if (e.getErrno() != 1)
                   rollback();

              if (t_exception)
                   throw new TransactionException(e.getErrno(), e.getMessage(), e);

              return e.getErrno();
         } finally {
              // Cleared on every outcome, so a failed commit cannot be retried.
              context = null;
         }
    }

    /**
     * Rolls back all updates made within the context of the given transaction and
     * releases any locks.
     *
     * @return 0 if a successful rollback occurred; 9 if already committed or rolled back.
     *
     * @exception bea.jolt.pool.TransactionException Thrown if an error occurs during rollback.
     */
    public int
    rollback()
         throws bea.jolt.pool.TransactionException
    {
         try {
              if (context == null)
                   return 9;

              context.rollback();
              return 0;
         } catch (JoltException e) {
              if (t_exception)
                   throw new TransactionException(e.getErrno(), e.getMessage(), e);

              return e.getErrno();
         } finally {
              // Cleared even on failure, so a second rollback returns 9 instead of retrying.
              context = null;
         }
    }
}
