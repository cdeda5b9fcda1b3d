package weblogic.iiop;

import java.io.IOException;

/** An IOException carrying the CORBA system exception (or other failure) that caused it. */
public class NestedIOException extends IOException {
    private final Throwable nested;

    public NestedIOException(Throwable nested) {
        // String.valueOf gives the message "null" when nested is null. initCause lets getCause()
        // return it too.
        super(String.valueOf(nested));
        this.nested = nested;
        initCause(nested);
    }

    public Throwable getNested() { return nested; }
}
