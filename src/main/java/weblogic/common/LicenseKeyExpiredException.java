package weblogic.common;

/** A licence check failed because the licence entry has expired. */
public class LicenseKeyExpiredException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseKeyExpiredException() {
    }

    public LicenseKeyExpiredException(String msg) {
        super(msg);
    }
}
