package weblogic.event.server;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import weblogic.common.ParamSet;
import weblogic.event.actions.Action;
import weblogic.event.actions.ActionDef;
import weblogic.event.common.EventGenerationException;
import weblogic.event.common.EventMessageDef;
import weblogic.event.common.EventRegistrationDef;
import weblogic.event.common.EventRegistrationException;
import weblogic.event.evaluators.Evaluate;
import weblogic.event.evaluators.EvaluateDef;

public class EventTopicTest {
    /** Accepts messages whose COMMAND parameter is SHUT. */
    public static class ShutOnly implements EvaluateDef {
        public boolean evaluate(EventMessageDef msg) {
            try {
                // A ParamSetException while reading COMMAND counts as a rejection, not an error.
                return "SHUT".equals(msg.getParameters().getParam("COMMAND").asString());
            } catch (weblogic.common.ParamSetException e) {
                return false;
            }
        }
    }

    static class Recorder implements ActionDef {
        final Vector got = new Vector();
        public void action(EventMessageDef msg) { got.addElement(msg); }
    }

    private static EventMessage msg(String topic, String command) throws Exception {
        ParamSet ps = new ParamSet();
        ps.setParam("COMMAND", command);
        return new EventMessage(topic, ps);
    }

    @Test
    public void messageOnChildTopicReachesMatchingParentRegistrationsUntilUnregistered() throws Exception {
        EventServices events = new EventServices();
        Recorder parent = new Recorder(), filtered = new Recorder(), sibling = new Recorder();
        // T1.CMDS and T1 are ancestors of T1.CMDS.SERVER; T1.OTHER is a sibling branch and must
        // receive nothing.
        EventRegistrationDef r1 = events.getEventRegistration("T1.CMDS",
            new Evaluate("weblogic.event.evaluators.EvaluateTrue"), new Action(parent));
        EventRegistrationDef r2 = events.getEventRegistration("T1",
            new Evaluate(ShutOnly.class.getName()), new Action(filtered));
        EventRegistrationDef r3 = events.getEventRegistration("T1.OTHER",
            new Evaluate("weblogic.event.evaluators.EvaluateTrue"), new Action(sibling));
        r1.register(); r2.register(); r3.register();

        // SHUTDOWN_PENDING starts with SHUT but is not equal to it, so ShutOnly rejects it.
        EventMessage shut = msg("T1.CMDS.SERVER", "SHUT"), pending = msg("T1.CMDS.SERVER", "SHUTDOWN_PENDING");
        shut.submit();
        pending.submit();
        // Counts are checked right after submit, so delivery must be complete before submit
        // returns.
        assertEquals(2, parent.got.size());
        assertSame(shut, parent.got.elementAt(0));
        assertEquals(1, filtered.got.size());
        assertSame(shut, filtered.got.elementAt(0));
        assertEquals(0, sibling.got.size());

        r1.unregister();
        // The same message is submitted again; only the T1 registration still matches it.
        shut.submit();
        assertEquals(2, parent.got.size());
        assertEquals(2, filtered.got.size());
        r2.unregister(); r3.unregister();
    }

    @Test
    public void badTopicsAndEvaluatorsAreRefused() throws Exception {
        try {
            // An empty segment between the dots makes the topic invalid at submit.
            msg("T2..X", "SHUT").submit();
            fail();
        } catch (EventGenerationException expected) {
        }
        EventRegistrationDef r = new EventServices().getEventRegistration("T2",
            new Evaluate("no.such.Evaluator"), new Action(new Recorder()));
        try {
            r.register();
            fail();
        } catch (EventRegistrationException expected) {
        }
        try {
            r.unregister(); // never registered
            fail();
        } catch (EventRegistrationException expected) {
        }
    }
}
