package weblogic.common.internal;

/** A bounded first-in first-out queue. */
public interface QueueDef {
    /** Adds obj at the tail; throws when the queue is full. */
    void put(Object obj) throws QueueFullException;

    /** Removes and returns the head, or null when the queue is empty. */
    Object get();

    /** Removes and returns the head, waiting until there is one. */
    Object getW();

    /**
     * How many are held now; it may change as soon as this returns.
     */
    int count();
}
