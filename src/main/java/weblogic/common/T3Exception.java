package weblogic.common;

import weblogic.utils.NestedException;

/** The checked exception of the T3 services; may carry the throwable that caused it. */
public class T3Exception extends NestedException {
    /**
     * No message and no nested cause.
     */
    public T3Exception() {
    }

    public T3Exception(String msg) {
        super(msg);
    }

    public T3Exception(String msg, Throwable nested) {
        super(msg, nested);
    }
}
