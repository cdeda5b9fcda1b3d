package weblogic.utils;

/** An option that Getopt2 cannot set: undeclared, or of the wrong kind. */
public class BadOptionException extends Exception {
    /**
     * Only a message is kept; there is no nested cause.
     */
    public BadOptionException(String msg) {
        super(msg);
    }
}
