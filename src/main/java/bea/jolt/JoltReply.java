package bea.jolt;

/** An asynchronous message (event) handed to JoltSession.onReply. */
public class JoltReply {
    private JoltMessage r_msg;

    JoltReply(JoltMessage msg) {
        // Kept as given, not copied; getMessage returns this same object.
        r_msg = msg;
    }

    /** The event's fields. */
    public Message getMessage() {
        return r_msg;
    }
}
