package weblogic.iiop;

/** Gives each new IIOP connection its dispatcher; null when IIOP is not served. */
public interface MessageDispatcherFactory {
    /**
     * It is called once for each new connection.
     */
    MessageDispatcher findOrCreateDispatcher();
}
