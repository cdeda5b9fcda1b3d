package weblogic.common;

/** A licence check failed because the licence is not valid for this host. */
public class LicenseInvalidException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseInvalidException() {
    }

    public LicenseInvalidException(String msg) {
        super(msg);
    }
}
