package weblogic.common.managedobject;

/** Told when the value of a property it shows changed, e.g. by a configuration property. */
public interface ManagedPropertyListener {
    /**
     * Given only the property id; the listener must look up the new value itself.
     */
    void updateManagedProperty(Object propertyId);
}
