package weblogic.event.evaluators;

import weblogic.event.common.EventMessageDef;

/** Accepts every message. */
public class EvaluateTrue implements EvaluateDef {
    /**
     * Needs a public no-argument constructor, since Evaluate makes it from its class name.
     */
    public boolean evaluate(EventMessageDef msg) {
        return true;
    }
}
