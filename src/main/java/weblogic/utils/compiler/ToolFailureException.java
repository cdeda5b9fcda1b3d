package weblogic.utils.compiler;

/** A tool cannot do its job; the message says why, for the user. */
public class ToolFailureException extends Exception {
    /**
     * The message is the whole report; no cause is kept.
     */
    public ToolFailureException(String msg) {
        super(msg);
    }
}
