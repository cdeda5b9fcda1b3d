package bea.jolt.pool;

/**
 *  DisconnectHandler is called when connection is lost.
 *
 * @see SessionPool
 */
interface DisconnectHandler
{
    /**
     * Called from the session's disconnect callback, only when a handler has been set.
     */
    public void onDisconnect();
}
