package weblogic.event.evaluators;

import weblogic.event.common.EventMessageDef;

/** Decides whether a message reaches a registration's action. */
public interface EvaluateDef {
    /**
     * Runs in the delivering thread; true lets the action run.
     */
    boolean evaluate(EventMessageDef msg);
}
