package weblogic.event.actions;

import java.io.Serializable;

import weblogic.event.common.EventMessageDef;

/**
 * The action of a registration: hands each delivered message to the given ActionDef. The target
 * stays in the JVM that made the action: sent to the server (a client's registration), the action
 * calls back into that JVM with the message.
 */
public class Action implements ActionDef, Serializable {
    private final ActionDef target;

    public Action(ActionDef target) {
        // Fails at once rather than at the first delivery.
        if (target == null) throw new IllegalArgumentException("null action");
        // The target is wrapped in a remote callback, so a copy sent elsewhere holds only its
        // stub, and calls on it return to the JVM that built this action.
        this.target = new Callback(target);
    }

    public void action(EventMessageDef msg) {
        target.action(msg);
    }

    /** An ActionDef that travels as its stub. */
    public interface RemoteActionDef extends ActionDef, weblogic.rmi.Remote {}

    private static final class Callback implements RemoteActionDef {
        private final ActionDef target;

        Callback(ActionDef target) { this.target = target; }

        public void action(EventMessageDef msg) { target.action(msg); }
    }
}
