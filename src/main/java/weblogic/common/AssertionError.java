package weblogic.common;

/** The common package's name for weblogic.utils.AssertionError. */
public class AssertionError extends weblogic.utils.AssertionError {
    /**
     * Both constructors pass straight to weblogic.utils.AssertionError.
     */
    public AssertionError(String msg) {
        super(msg);
    }

    public AssertionError(Throwable nested) {
        super(nested);
    }
}
