package weblogic.common;

/** Thrown when a pooled resource cannot be created or refreshed. */
public class ResourceException extends T3Exception {
    /**
     * A checked T3Exception, so callers must declare it or catch it.
     */
    public ResourceException(String msg) {
        super(msg);
    }
}
