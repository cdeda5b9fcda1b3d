package bea.jolt;

/** A message buffer could not be decoded. */
public class MessageException extends JoltException {
    /**
     * msg is handed to JoltException unchanged.
     */
    public MessageException(String msg) {
        super(msg);
    }
}
