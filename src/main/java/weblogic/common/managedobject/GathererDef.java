package weblogic.common.managedobject;

import java.io.Serializable;

/**
 * Collects the change events of one managed object for one listener, in the
 * gather environment it came with (polling timer or T3 events).
 */
public interface GathererDef extends Serializable {
    /**
     * The single managed object whose property and sub-object changes this gatherer collects for
     * its one listener.
     */
    BaseManagedObjectDef getManagedObject();

    /** Polling interval in milliseconds; 0 for none. */
    int getGatherInterval();

    /** Direct listener, or null to report through the environment's events. */
    ManagedObjectListener getListener();

    /** The environment that carries events to the listener; null to call the listener directly. */
    GatherEnvironmentDef getGatherEnvironment();

    /** The polling timer fired (repeat: more to come). */
    void timerExpired(boolean repeat);

    /** The environment is gone (peer gone); gathering has stopped. */
    void environmentLost();
}
