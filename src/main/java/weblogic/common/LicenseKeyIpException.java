package weblogic.common;

/** A licence check failed because the licence entry does not allow this IP address. */
public class LicenseKeyIpException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseKeyIpException() {
    }

    public LicenseKeyIpException(String msg) {
        super(msg);
    }
}
