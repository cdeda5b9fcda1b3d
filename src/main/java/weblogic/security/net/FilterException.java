package weblogic.security.net;

/** A connection filter refused a connection. */
public class FilterException extends java.io.IOException {
    /**
     * As an IOException, it can pass through code that declares only I/O failures.
     */
    public FilterException(String msg) {
        super(msg);
    }
}
