package weblogic.utils;

/** A Exception that carries the throwable that caused it; toString shows both. */
public class NestedException extends Exception implements NestedThrowable {
    private final Throwable nested;

    public NestedException() {
        this(null, null);
    }

    public NestedException(String msg) {
        this(msg, null);
    }

    public NestedException(Throwable nested) {
        this(null, nested);
    }

    public NestedException(String msg, Throwable nested) {
        super(msg);
        this.nested = nested;
    }

    public Throwable getNested() {
        return nested;
    }

    /**
     * getCause gives the same throwable, so JDK tools that follow causes find the nested one.
     */
    public Throwable getCause() {
        return nested;
    }

    /**
     * Own message first, then the nested throwable's toString if it is not null.
     */
    public String toString() {
        return NestedThrowable.Util.toString(super.toString(), nested);
    }
}
