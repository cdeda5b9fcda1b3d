package bea.jolt;

/** A transaction could not be begun, committed, rolled back or used. */
public class TransactionException extends JoltException {
    public TransactionException(String msg) {
        super(msg);
    }

    public TransactionException(String msg, Exception e) {
        super(msg, e);
    }

    public TransactionException(int errno, Object obj, String msg, Exception e) {
        super(errno, obj, msg, e);
    }
}
