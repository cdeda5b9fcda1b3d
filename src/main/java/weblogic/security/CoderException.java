package weblogic.security;

/** An encoder or cipher could not be set up or used. */
public class CoderException extends Exception {
    /**
     * The base of CipherException.
     */
    public CoderException() {
    }

    public CoderException(String msg) {
        super(msg);
    }
}
