package weblogic.common.managedobject;

/** Properties of a managed object changed (infoChanged: also how they are set or shown). */
public class ManagedPropertyEvent extends ManagedObjectEvent {
    private final BaseManagedPropertyDef[] properties;
    private final boolean infoChanged;

    public ManagedPropertyEvent(BaseManagedObjectDef source, int kind, BaseManagedPropertyDef[] properties,
                                boolean infoChanged) {
        super(source, kind);
        this.properties = properties;
        this.infoChanged = infoChanged;
    }

    public BaseManagedPropertyDef[] getProperties() { return properties; }
    public boolean isInfoChanged() { return infoChanged; }
}
