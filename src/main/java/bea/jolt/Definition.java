package bea.jolt;

/** A definition held in the Jolt repository (service, event ...). */
public interface Definition {
    String getName();

    /**
     * JoltDefinition returns 1 when its text has no ve= entry.
     */
    int getVersion();
}
