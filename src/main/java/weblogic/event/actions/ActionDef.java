package weblogic.event.actions;

import weblogic.event.common.EventMessageDef;

/** What a registration does with a message its evaluator accepted. */
public interface ActionDef {
    /**
     * Called only for messages the registration's evaluator accepted.
     */
    void action(EventMessageDef msg);
}
