package weblogic.common;

/** A licence check failed because the licence entry's key does not match its contents. */
public class LicenseKeyInvalidException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseKeyInvalidException() {
    }

    public LicenseKeyInvalidException(String msg) {
        super(msg);
    }
}
