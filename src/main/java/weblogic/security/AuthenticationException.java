package weblogic.security;

/** A certificate or signature did not check out. */
public class AuthenticationException extends Exception {
    /**
     * Checked, and separate from KeyManagementException.
     */
    public AuthenticationException(String msg) {
        super(msg);
    }
}
