package weblogic.common.managedobject;

import java.io.Serializable;

/**
 * The static description of a property: id, label, tool tip, how it changes,
 * how it may be accessed, how it is displayed, and its validator.
 */
public interface ManagedPropertyInfoDef extends Serializable {
    /**
     * ManagedProperty casts it to String, so ids must be Strings there.
     */
    Object getId();

    String getName();

    /** The label shown for the property. */
    String getDefaultDisplayName();

    void setDefaultDisplayName(String label);

    String getToolTip();

    int getChangeability();

    int getAccess();

    DisplayType[] getPossibleDisplayTypes();

    DisplayType getDefaultDisplayType();

    PropertyValidator getValidator();

    /**
     * Changes reach properties that read the info on each call, not those that stored the
     * validator at construction.
     */
    void setValidator(PropertyValidator validator);
}
