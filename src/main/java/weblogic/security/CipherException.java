package weblogic.security;

/** Encryption or decryption failed. */
public class CipherException extends CoderException {
    /**
     * A CoderException, so handlers catching that also catch this.
     */
    public CipherException(String msg) {
        super(msg);
    }
}
