package weblogic.common;

/** A licence check failed because the licence could not be read. */
public class LicenseCorruptException extends LicenseException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseCorruptException() {
    }

    public LicenseCorruptException(String msg) {
        super(msg);
    }
}
