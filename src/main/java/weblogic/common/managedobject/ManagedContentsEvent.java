package weblogic.common.managedobject;

/**
 * Other contents of a managed object changed (log lines, icon ...). Subclasses
 * need a no-argument constructor: BaseManagedObject.updateContents makes them by class.
 */
public class ManagedContentsEvent extends ManagedObjectEvent {
    private Object contents;

    public ManagedContentsEvent() {}

    /**
     * Package-private and final: only this package fills in contents, after the event has been
     * made by class.
     */
    final void setContents(Object contents) { this.contents = contents; }

    public Object getContents() { return contents; }
}
