package weblogic.common.managedobject;

import java.io.Serializable;

import weblogic.utils.model.I18nStringDef;

/** What a managed object shows of itself: display name, icon, and reported interfaces. */
public class MetaData implements Serializable {
    private final I18nStringDef displayName;
    private final String iconName;
    private final InterfaceInfo[] interfaceInfo;
    private final String helpId;

    public MetaData(I18nStringDef displayName, String iconName, InterfaceInfo[] interfaceInfo) {
        // No help id here; ManagedObject then uses the class name instead.
        this(displayName, iconName, interfaceInfo, null);
    }

    /**
     * With the help id of the object instead of reported interfaces. helpId is a
     * String; typed Object so that a bare null still picks the constructor above.
     */
    public MetaData(I18nStringDef displayName, String iconName, Object helpId) {
        // A non-String helpId throws ClassCastException. Interface info stays null, which
        // ManagedObject turns into an empty array.
        this(displayName, iconName, null, (String) helpId);
    }

    private MetaData(I18nStringDef displayName, String iconName, InterfaceInfo[] interfaceInfo, String helpId) {
        this.displayName = displayName;
        this.iconName = iconName;
        this.interfaceInfo = interfaceInfo;
        this.helpId = helpId;
    }

    public I18nStringDef getDisplayName() { return displayName; }
    public String getIconName() { return iconName; }
    public InterfaceInfo[] getInterfaceInfo() { return interfaceInfo; }
    public String getHelpId() { return helpId; }
}
