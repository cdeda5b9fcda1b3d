package weblogic.common.managedobject;

/** The new value of a property was refused by its validator or owner. */
public class InvalidValueException extends PropertyChangeException {
    /**
     * Thrown by the choice check of EnumeratedInfoManagedProperty with the key NotAChoice.
     */
    public InvalidValueException(String key, String defaultFormat, Object[] args) {
        super(key, defaultFormat, args);
    }
}
