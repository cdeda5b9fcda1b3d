package weblogic.utils;

/** Thrown where the code finds a state it holds to be impossible. */
public class AssertionError extends NestedError {
    /**
     * Same simple name as java.lang.AssertionError; code in this package gets this one.
     */
    public AssertionError() {
    }

    public AssertionError(String msg) {
        super(msg);
    }

    public AssertionError(Throwable nested) {
        super(nested);
    }

    public AssertionError(String msg, Throwable nested) {
        super(msg, nested);
    }
}
