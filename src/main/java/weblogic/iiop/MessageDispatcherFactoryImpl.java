package weblogic.iiop;

/** Loaded by name by JVMSocketIIOP: its presence is what turns IIOP serving on. */
public final class MessageDispatcherFactoryImpl implements MessageDispatcherFactory {
    /**
     * One dispatcher serves every connection, so its fragment state is kept per connection.
     */
    private static final MessageDispatcher dispatcher = new RequestDispatcher();

    public MessageDispatcher findOrCreateDispatcher() { return dispatcher; }
}
