package bea.jolt.pool;

/**
 *   EventHandler is called when an event is posted by an application service.
 *
 *
 * @see SessionPool
 */
interface EventHandler
{
    /**
     * Connection always passes null as id, and the reply holds one Vector per field.
     */
    public abstract void actionPerformed(String id, Result reply);
}
