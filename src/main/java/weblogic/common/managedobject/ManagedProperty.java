package weblogic.common.managedobject;

/**
 * A property together with its current value. Settable if one of its possible
 * display types is settable; a new value must pass the validator.
 */
public class ManagedProperty implements ManagedPropertyDef {
    private final String id;
    private final String label;
    private final String toolTip;
    private final String helpId;
    private final int changeability;
    private final int access;
    private final DisplayType[] possibleTypes;
    private final DisplayType defaultType;
    private final PropertyValidator validator;
    /**
     * The only mutable field; it is read and written under the instance lock.
     */
    private Object value;

    public ManagedProperty(String id, String label, Object value, int changeability, int access,
                           DisplayType[] possibleTypes, String toolTip, String helpId,
                           PropertyValidator validator) {
        this(id, label, value, changeability, access, possibleTypes, null, toolTip, helpId, validator);
    }

    public ManagedProperty(String id, Object value, int changeability, int access, DisplayType[] possibleTypes) {
        // The label falls back to the id, and the default display type to the first possible type.
        this(id, null, value, changeability, access, possibleTypes, null, null, null, null);
    }

    public ManagedProperty(String id, Object value, int changeability, int access, DisplayType[] possibleTypes,
                           DisplayType defaultType, String toolTip) {
        this(id, null, value, changeability, access, possibleTypes, defaultType, toolTip, null, null);
    }

    protected ManagedProperty(ManagedPropertyInfoDef info, Object value) {
        // The info id must be a String or the cast throws. No help id is taken, and the validator
        // the info has now is stored here.
        this((String) info.getId(), info.getDefaultDisplayName(), value, info.getChangeability(), info.getAccess(),
             info.getPossibleDisplayTypes(), info.getDefaultDisplayType(), info.getToolTip(), null,
             info.getValidator());
    }

    public ManagedProperty(String id, String label, Object value, int changeability, int access,
                            DisplayType[] possibleTypes, DisplayType defaultType, String toolTip,
                            String helpId, PropertyValidator validator) {
        // Interned so ids can be compared with ==; a null id stays null.
        this.id = id == null ? null : id.intern();
        // A null label shows the id instead.
        this.label = label != null ? label : id;
        this.value = value;
        this.changeability = changeability;
        this.access = access;
        this.possibleTypes = possibleTypes;
        // E.g. possible types {A, B} with no default give A; null or empty possible types give
        // null.
        this.defaultType = defaultType != null ? defaultType
            : (possibleTypes != null && possibleTypes.length > 0 ? possibleTypes[0] : null);
        this.toolTip = toolTip;
        this.helpId = helpId;
        this.validator = validator;
    }

    /** The value of a command that asks the user to confirm message before it runs. */
    public static ManagedPropertyDef confirm(String key, String message) {
        // A read-only command: there are no possible types, so isSettable is false. The message is
        // the value.
        return new ManagedProperty(key, message, 0, 0, null, DisplayTypeDictionary.confirmation, null);
    }

    public Object getId() { return id; }
    public String getName() { return id; }
    public String getDefaultDisplayName() { return label; }
    public String getToolTip() { return toolTip; }
    public String getHelpId() { return helpId; }
    public int getChangeability() { return changeability; }
    public int getAccess() { return access; }
    public DisplayType[] getPossibleDisplayTypes() { return possibleTypes; }
    public DisplayType getDefaultDisplayType() { return defaultType; }
    public PropertyValidator getValidator() { return validator; }
    public synchronized Object getValue() { return value; }

    /**
     * Settable if any possible type is settable; changeability and access take no part in this.
     */
    public boolean isSettable() {
        if (possibleTypes != null) {
            for (int i = 0; i < possibleTypes.length; i++) {
                if (possibleTypes[i] != null && possibleTypes[i].isSettable()) return true;
            }
        }
        return false;
    }

    /**
     * Stores the value. A change asked from outside goes through
     * ManagedObject.setManagedPropertyValue, which checks settability and the validator first;
     * the owner itself also refreshes read-only values this way.
     */
    public synchronized void setValue(Object newValue) {
        value = newValue;
    }

    public String toString() { return id + "=" + value; }
}
