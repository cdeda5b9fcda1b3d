package weblogic.event.actions;

import java.io.Serializable;

import weblogic.event.common.EventMessageDef;

/** The action of a registration: hands each delivered message to the given ActionDef. */
public class Action implements ActionDef, Serializable {
    private final ActionDef target;

    public Action(ActionDef target) {
        if (target == null) throw new IllegalArgumentException("null action");
        this.target = target;
    }

    public void action(EventMessageDef msg) {
        target.action(msg);
    }
}
