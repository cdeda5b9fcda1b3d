package weblogic.utils;

/** A RuntimeException that carries the throwable that caused it; toString shows both. */
public class NestedRuntimeException extends RuntimeException implements NestedThrowable {
    private final Throwable nested;

    public NestedRuntimeException() {
        this(null, null);
    }

    public NestedRuntimeException(String msg) {
        this(msg, null);
    }

    public NestedRuntimeException(Throwable nested) {
        this(null, nested);
    }

    public NestedRuntimeException(String msg, Throwable nested) {
        super(msg);
        this.nested = nested;
    }

    public Throwable getNested() {
        return nested;
    }

    /**
     * getCause returns the nested throwable, so the standard cause chain and printed traces
     * include it.
     */
    public Throwable getCause() {
        return nested;
    }

    /**
     * The nested throwable's text is appended only when nested is not null.
     */
    public String toString() {
        return NestedThrowable.Util.toString(super.toString(), nested);
    }
}
