package weblogic.event.common;

import weblogic.event.actions.Action;
import weblogic.event.evaluators.Evaluate;
import weblogic.rmi.Remote;

/** The event service: makes registrations (not yet registered) for a topic; a client gets the server's as a stub. */
public interface EventServicesDef extends Remote {
    /**
     * The returned registration receives nothing until register() is called on it.
     */
    EventRegistrationDef getEventRegistration(String topic, Evaluate evaluator, Action action)
        throws EventRegistrationException;
}
