package weblogic.event.common;

import weblogic.rmi.Remote;

/** A registration for a topic: while registered, matching messages on the topic or below it reach its action (remote: a client registers in the server). */
public interface EventRegistrationDef extends Remote {
    /**
     * Registering twice, or unregistering when not registered, throws.
     */
    void register() throws EventRegistrationException;

    void unregister() throws EventRegistrationException;
}
