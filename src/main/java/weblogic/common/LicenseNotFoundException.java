package weblogic.common;

/** A licence check failed because no licence was found. */
public class LicenseNotFoundException extends LicenseException {
    public LicenseNotFoundException() {
        // Unlike its sibling licence exceptions, the no-argument form supplies a message.
        super("No license found");
    }

    public LicenseNotFoundException(String msg) {
        super(msg);
    }
}
