package weblogic.event.common;

/** A registration for a topic: while registered, matching messages on the topic or below it reach its action. */
public interface EventRegistrationDef {
    void register() throws EventRegistrationException;

    void unregister() throws EventRegistrationException;
}
