package weblogic.common.managedobject;

/** A property with a name, a value and the rules for setting it. */
public interface ManagedPropertyDef extends BaseManagedPropertyDef {
    /**
     * In ManagedProperty and ManagedPropertyInfo, the name equals the id.
     */
    String getName();

    Object getValue();

    /** True if a user may set (or, for a command, invoke) the property. */
    boolean isSettable();

    /** Checks a new value; null if any value is allowed. */
    PropertyValidator getValidator();
}
