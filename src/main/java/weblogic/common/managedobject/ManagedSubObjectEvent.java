package weblogic.common.managedobject;

/** Sub-objects were added to, deleted from or changed in a managed object. */
public class ManagedSubObjectEvent extends ManagedObjectEvent {
    private final BaseManagedObjectDef[] subObjects;

    public ManagedSubObjectEvent(BaseManagedObjectDef source, int kind, BaseManagedObjectDef[] subObjects) {
        super(source, kind);
        // Kept as given; kind tells whether these sub-objects were added, deleted or changed.
        this.subObjects = subObjects;
    }

    public BaseManagedObjectDef[] getSubObjects() { return subObjects; }
}
