package bea.jolt;

/** The method cannot be used on this field name (e.g. add on a name fixed to one occurrence). */
public class IllegalMethodException extends JoltException {
    public IllegalMethodException(String msg) {
        // Carries only a message; errno stays 0.
        super(msg);
    }
}
