package weblogic.common;

/** Makes the resources of a pool, and renews one that went stale. */
public interface T3ResourceFactory {
    Object createResource() throws ResourceException;

    /**
     * Returns nothing, so res itself must be made usable again.
     */
    void refreshResource(Object res) throws ResourceException;
}
