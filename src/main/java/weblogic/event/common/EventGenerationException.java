package weblogic.event.common;

import weblogic.common.T3Exception;

public class EventGenerationException extends T3Exception {
    /**
     * Thrown, for one, when a message's topic name is invalid.
     */
    public EventGenerationException(String msg) {
        super(msg);
    }

    public EventGenerationException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
