package weblogic.utils;

/** A Error that carries the throwable that caused it; toString shows both. */
public class NestedError extends Error implements NestedThrowable {
    private final Throwable nested;

    public NestedError() {
        this(null, null);
    }

    public NestedError(String msg) {
        this(msg, null);
    }

    public NestedError(Throwable nested) {
        this(null, nested);
    }

    public NestedError(String msg, Throwable nested) {
        super(msg);
        this.nested = nested;
    }

    public Throwable getNested() {
        return nested;
    }

    /**
     * getCause reports the same throwable, so the standard cause chain and printStackTrace show it
     * too.
     */
    public Throwable getCause() {
        return nested;
    }

    /**
     * Appends the nested throwable's text only when there is one.
     */
    public String toString() {
        return NestedThrowable.Util.toString(super.toString(), nested);
    }
}
