package weblogic.common.managedobject;

/** The requested change is not implemented by the managed object. */
public class ImplementationException extends PropertyChangeException {
    /**
     * Thrown when a checked value has nowhere to be stored, e.g. the property is not a
     * ManagedProperty.
     */
    public ImplementationException(String key, String defaultFormat, Object[] args) {
        super(key, defaultFormat, args);
    }
}
