package weblogic.event.server;

import weblogic.event.actions.Action;
import weblogic.event.common.EventRegistrationDef;
import weblogic.event.common.EventRegistrationException;
import weblogic.event.common.EventServicesDef;
import weblogic.event.evaluators.Evaluate;

/** The event service inside the server: registrations go into the server's topic tree. */
public class EventServices implements EventServicesDef {
    public EventRegistrationDef getEventRegistration(String topic, Evaluate evaluator, Action action)
        throws EventRegistrationException
    {
        // Each call gives a new registration; the same arguments twice give two registrations, and
        // each delivers once registered.
        return new EventRegistration(topic, evaluator, action);
    }
}
