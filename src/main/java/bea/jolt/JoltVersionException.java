package bea.jolt;

/** The service definition has another version than the one asked for. */
public class JoltVersionException extends JoltException {
    /**
     * msg is handed to JoltException unchanged.
     */
    public JoltVersionException(String msg) {
        super(msg);
    }
}
