package weblogic.common.managedobject;

import java.io.Serializable;

/** Decides whether a value may be given to a property. */
public interface PropertyValidator extends Serializable {
    /**
     * Returning normally accepts the value; throwing InvalidValueException rejects it.
     */
    void validate(Object value) throws InvalidValueException;
}
