package bea.jolt;

/** An event subscription or unsubscription failed. */
public class EventException extends JoltException {
    public EventException(String msg) {
        super(msg);
    }

    public EventException(String msg, Exception e) {
        super(msg, e);
    }

    public EventException(int errno, Object obj, String msg, Exception e) {
        // The only constructor here that sets an error number and the object the error came from.
        super(errno, obj, msg, e);
    }
}
