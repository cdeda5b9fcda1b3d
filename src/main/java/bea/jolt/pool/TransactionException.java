package bea.jolt.pool;

/**
 * An exception thrown by the transaction methods of the session pool classes.
 */
public class TransactionException extends bea.jolt.TransactionException
{

    /**
     * The constructor saves the given message for later retrieval
     * via the getMessage() method.
     *
     * @param scope	a descriptive error message.
     * @param t		the exception that caused this exception.
     */
    protected TransactionException(String scope, Exception t)
    {
        // Message plus optional cause, with no error number.
        super(scope, t);
    }


    /**
     * The constructor saves the given error number and message for later
     * retrieval via the getMessage() method.
     *
     * @param errno    The error number.
     * @param scope    a descriptive error message.
     * @param t        the exception that caused this exception.
     */
    protected TransactionException(int errno, String scope, Exception t)
    {
        // Passes null for the user object of the parent exception. The error number and message
        // come from the wrapped error.
        super(errno, null , scope, t);
    }
}
