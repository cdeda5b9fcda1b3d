package weblogic.security;

/** A key or certificate could not be read, written or checked. */
public class KeyManagementException extends Exception {

    /**
     * Checked. Certificate wraps I/O errors in it.
     */
    public KeyManagementException() {
    }

    public KeyManagementException(String msg) {
        super(msg);
    }
}
