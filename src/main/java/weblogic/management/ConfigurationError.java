package weblogic.management;

import weblogic.utils.NestedError;

/** The server's configuration (or what it needs on disk) is unusable; it cannot go on. */
public class ConfigurationError extends NestedError {
    /**
     * For failures found by checks, with no underlying exception.
     */
    public ConfigurationError(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public ConfigurationError(Throwable cause) {
        super(cause);
    }
}
