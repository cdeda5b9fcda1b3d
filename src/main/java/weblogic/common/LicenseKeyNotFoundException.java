package weblogic.common;

/** A licence check failed because no licence entry names the product asked for. */
public class LicenseKeyNotFoundException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseKeyNotFoundException() {
    }

    public LicenseKeyNotFoundException(String msg) {
        super(msg);
    }
}
