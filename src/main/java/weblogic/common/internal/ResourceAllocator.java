package weblogic.common.internal;

/** A pool that lends resources out; release() takes one back. */
public interface ResourceAllocator {
    /**
     * Gives back a resource this pool lent out.
     */
    void release(Object resource);
}
