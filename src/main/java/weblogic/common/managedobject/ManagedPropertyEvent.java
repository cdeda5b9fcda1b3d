package weblogic.common.managedobject;

/** Properties of a managed object changed. */
public class ManagedPropertyEvent extends ManagedObjectEvent {
    private final BaseManagedPropertyDef[] properties;

    public ManagedPropertyEvent(BaseManagedObjectDef source, int kind, BaseManagedPropertyDef[] properties) {
        super(source, kind);
        // The array is kept as given, so later changes to it also change the event.
        this.properties = properties;
    }

    public BaseManagedPropertyDef[] getProperties() { return properties; }
}
