package weblogic.common.managedobject;

/**
 * Property description. The id is interned, so callers may compare ids with ==.
 * changeability: 0 never changes, 1 changes when set, 2 changes by itself (counters, state).
 * access: 0 read only, 2 settable or invocable.
 */
public class ManagedPropertyInfo implements ManagedPropertyInfoDef {
    private final String id;
    /**
     * Not final: setDefaultDisplayName may change it after creation, under the instance lock.
     */
    private String label;
    private final String toolTip;
    private final int changeability;
    private final int access;
    private final DisplayType[] possibleTypes;
    private final DisplayType defaultType;
    /**
     * May be set after construction. A ManagedProperty built earlier keeps the validator it
     * stored, while InfoManagedProperty reads this field on each call.
     */
    private PropertyValidator validator;

    public ManagedPropertyInfo(String id, String label, String toolTip) {
        // Read-only and static: changeability 0, access 0, and no display types.
        this(id, label, toolTip, 0, 0, null, null);
    }

    public ManagedPropertyInfo(String id, String label, String toolTip, int changeability, int access,
                               DisplayType[] possibleTypes, DisplayType defaultType) {
        // A null id throws NullPointerException here.
        this.id = id.intern();
        this.label = label;
        this.toolTip = toolTip;
        this.changeability = changeability;
        this.access = access;
        this.possibleTypes = possibleTypes;
        this.defaultType = defaultType;
    }

    /** Label and tool tip from a UI text descriptor. */
    public ManagedPropertyInfo(String id, weblogic.utils.I18nUIComponentDescriptor text, int changeability, int access,
                               DisplayType[] possibleTypes, DisplayType defaultType) {
        // text must be non-null; the label is its default text and the tool tip its default hint.
        this(id, text.getDefault(), text.getDefaultHint(), changeability, access, possibleTypes, defaultType);
    }

    public Object getId() { return id; }
    public String getName() { return id; }
    public synchronized String getDefaultDisplayName() { return label; }
    public synchronized void setDefaultDisplayName(String l) { label = l; }
    public String getToolTip() { return toolTip; }
    public int getChangeability() { return changeability; }
    public int getAccess() { return access; }
    public DisplayType[] getPossibleDisplayTypes() { return possibleTypes; }
    public DisplayType getDefaultDisplayType() { return defaultType; }
    public synchronized PropertyValidator getValidator() { return validator; }
    public synchronized void setValidator(PropertyValidator v) { validator = v; }

    public String toString() { return "ManagedPropertyInfo[" + id + "]"; }
}
