package bea.jolt;

/** A repository definition could not be fetched or read. */
public class DefinitionException extends JoltException {
    public DefinitionException(String msg) {
        // Carries only a message; errno stays 0, and it is unchecked like its base.
        super(msg);
    }
}
