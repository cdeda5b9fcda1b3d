package weblogic.common.managedobject;

import java.io.Serializable;

/** A property of a managed object, known by its id. */
public interface BaseManagedPropertyDef extends Serializable {
    /**
     * Matched with equals against the ids a gatherer registered.
     */
    Object getId();
}
