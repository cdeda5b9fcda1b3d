package weblogic.common.managedobject;

import java.io.Serializable;

/**
 * Names an interface of the object's parts (e.g. BaseManagedObjectDef for its
 * sub-objects) and how changes to them are reported: 0 not reported, 1 changes,
 * 2 changes, additions and deletions.
 */
public class InterfaceInfo implements Serializable {
    private final String interfaceName;
    /**
     * One of 0, 1 or 2 as in the class comment. It is not checked here; any int is stored.
     */
    private final int notification;

    public InterfaceInfo(String interfaceName, int notification) {
        this.interfaceName = interfaceName;
        this.notification = notification;
    }

    public String getInterfaceName() { return interfaceName; }
    public int getNotification() { return notification; }
}
