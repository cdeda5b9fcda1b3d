package weblogic.event.evaluators;

import java.io.Serializable;

import weblogic.event.common.EventMessageDef;
import weblogic.event.common.EventRegistrationException;

/**
 * An evaluator named by the class name of an EvaluateDef; the instance is made where the
 * registration lives (on first use), so only the name travels.
 */
public class Evaluate implements EvaluateDef, Serializable {
    private final String className;
    /**
     * Transient, so each JVM that receives this object makes its own instance on first use.
     */
    private transient EvaluateDef evaluator;

    public Evaluate(String className) {
        this.className = className;
    }

    /** Makes the evaluator instance; fails if the class is missing or not an EvaluateDef. */
    public synchronized void load() throws EventRegistrationException {
        // Loads at most once; a failed load leaves evaluator null, so the next call tries again.
        if (evaluator != null) return;
        try {
            evaluator = (EvaluateDef) Class.forName(className).newInstance();
        } catch (Exception e) { // ClassNotFound, Instantiation, IllegalAccess, ClassCast
            throw new EventRegistrationException("Cannot make evaluator " + className, e);
        }
    }

    public boolean evaluate(EventMessageDef msg) {
        try {
            load();
        } catch (EventRegistrationException e) {
            // An evaluator that cannot be made rejects every message instead of failing the
            // delivery.
            return false;
        }
        return evaluator.evaluate(msg);
    }

    public String toString() {
        return className;
    }
}
