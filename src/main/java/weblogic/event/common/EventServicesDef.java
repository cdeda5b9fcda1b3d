package weblogic.event.common;

import weblogic.event.actions.Action;
import weblogic.event.evaluators.Evaluate;

/** The event service: makes registrations (not yet registered) for a topic. */
public interface EventServicesDef {
    EventRegistrationDef getEventRegistration(String topic, Evaluate evaluator, Action action)
        throws EventRegistrationException;
}
