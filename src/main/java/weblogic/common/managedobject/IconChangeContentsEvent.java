package weblogic.common.managedobject;

/** The icon of a managed object changed; the console fetches it again. */
public class IconChangeContentsEvent extends ManagedContentsEvent {
    /**
     * Required: updateContents creates this event by class through its no-argument constructor.
     */
    public IconChangeContentsEvent() {}
}
