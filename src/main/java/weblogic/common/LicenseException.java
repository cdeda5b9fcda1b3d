package weblogic.common;

/**
 * A licence check failed. Unchecked: ServerUtil.toDisplay throws it without declaring it.
 * The subclasses name the reason; T3Srvr tells them apart by class.
 */
public class LicenseException extends RuntimeException {
    /**
     * The no-argument form leaves the message null.
     */
    public LicenseException() {
    }

    public LicenseException(String msg) {
        super(msg);
    }
}
