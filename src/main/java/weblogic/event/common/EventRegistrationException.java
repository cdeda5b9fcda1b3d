package weblogic.event.common;

import weblogic.common.T3Exception;

public class EventRegistrationException extends T3Exception {
    /**
     * Thrown for bad topics, evaluators that cannot be made, and repeated register or unregister
     * calls.
     */
    public EventRegistrationException(String msg) {
        super(msg);
    }

    public EventRegistrationException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
