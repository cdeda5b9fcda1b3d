package weblogic.event.server;

import weblogic.common.internal.ThreadStorage;
import weblogic.event.actions.Action;
import weblogic.event.common.EventMessageDef;
import weblogic.event.common.EventRegistrationDef;
import weblogic.event.common.EventRegistrationException;
import weblogic.event.evaluators.Evaluate;
import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.PeerGoneListener;
import weblogic.rjvm.RJVM;

/**
 * A registration in the server's topic tree; the action runs for messages the evaluator accepts.
 * A client's registration ends when the client's JVM goes.
 */
public class EventRegistration implements EventRegistrationDef, PeerGoneListener {
    private final String topic;
    private final String[] parts;
    private final Evaluate evaluator;
    private final Action action;
    private boolean registered;
    private RJVM caller;

    public EventRegistration(String topic, Evaluate evaluator, Action action) throws EventRegistrationException {
        // The topic is checked here, so register and unregister can rely on valid parts.
        parts = EventTopic.parse(topic);
        if (parts == null) throw new EventRegistrationException("Invalid event topic: '" + topic + "'");
        if (evaluator == null || action == null) {
            throw new EventRegistrationException("Registration for " + topic + " needs an evaluator and an action");
        }
        this.topic = topic;
        this.evaluator = evaluator;
        this.action = action;
    }

    public synchronized void register() throws EventRegistrationException {
        if (registered) throw new EventRegistrationException("Already registered for " + topic);
        // Loaded before the registration enters the tree, so a missing evaluator class fails
        // register and leaves nothing behind.
        evaluator.load();
        EventTopic.add(parts, this);
        registered = true;
        // Non-null only when the call came from another JVM; the registration then ends when that
        // JVM goes.
        caller = ThreadStorage.current().getCallerRJVM();
        if (caller != null) caller.addPeerGoneListener(this);
    }

    public synchronized void unregister() throws EventRegistrationException {
        if (!registered) throw new EventRegistrationException("Not registered for " + topic);
        EventTopic.remove(parts, this);
        registered = false;
        // The listener is dropped so that the peer going away later does not unregister a second
        // time.
        if (caller != null) caller.removePeerGoneListener(this);
    }

    /**
     * Runs when the client's JVM goes; if unregister was already called, the exception is
     * swallowed.
     */
    public void peerGone(PeerGoneEvent e) {
        try {
            unregister();
        } catch (EventRegistrationException x) {
            // already unregistered
        }
    }

    /**
     * Not synchronized: delivery works from a snapshot, so this can run while another thread
     * unregisters.
     */
    boolean deliver(EventMessageDef msg) {
        if (!evaluator.evaluate(msg)) return false;
        action.action(msg);
        return true;
    }

    public String toString() {
        return "EventRegistration[" + topic + ", " + evaluator + "]";
    }
}
