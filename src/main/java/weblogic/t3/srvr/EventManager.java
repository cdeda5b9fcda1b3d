package weblogic.t3.srvr;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.event.common.EventServicesDef;
import weblogic.event.server.EventServices;
import weblogic.event.server.EventTopic;
import weblogic.t3.services.Config;

/** The server's event service; topics, registrations and delivery live in weblogic.event.server. */
public final class EventManager {
    private static EventManager theManager;
    /**
     * The single instance handed out by getEventServices.
     */
    private final EventServices services = new EventServices();
    private BaseManagedObjectDef mo;

    /**
     * Made on the first call; synchronized so every caller gets the same instance.
     */
    public static synchronized EventManager getEventManager() {
        if (theManager == null) theManager = new EventManager();
        return theManager;
    }

    /** Events take no settings: delivery runs in the submitting thread. */
    static void declareProperties(Config config) {
    }

    /** Called once the server's threads and time service run: events are open from here on. */
    void init() {
        // Only logs: the count covers topics registered before init, and nothing is set up here.
        new weblogic.logging.LogOutputStream("Events").info("Event services started, " + EventTopic.getTopicCount()
            + " topic(s) registered so far; messages are delivered in the submitting thread");
    }

    /** What T3ServicesDef.events() hands out inside the server. */
    public EventServicesDef getEventServices() { return services; }

    /**
     * The counts are kept statically by EventTopic, so they cover all topics, not just this
     * manager.
     */
    public long getDeliveryCount() { return EventTopic.getDeliveryCount(); }

    public int getRegistrationCount() { return EventTopic.getRegistrationCount(); }

    /** The console's view: the three counts, read when asked. */
    public synchronized BaseManagedObjectDef getManagedObject() {
        // Built once, but the counts are read again on every getManagedProperties call, so the
        // console always sees current figures.
        if (mo == null) mo = new ManagedObject() {
            public BaseManagedPropertyDef[] getManagedProperties() {
                return new BaseManagedPropertyDef[] {
                    new InfoManagedProperty(new ManagedPropertyInfo("Topics", "Topics", "Topics in the event topic tree"),
                                            new Integer(EventTopic.getTopicCount())),
                    new InfoManagedProperty(new ManagedPropertyInfo("Registrations", "Registrations", "Current event registrations"),
                                            new Integer(getRegistrationCount())),
                    new InfoManagedProperty(new ManagedPropertyInfo("Deliveries", "Delivered messages", "Event messages delivered"),
                                            new Long(getDeliveryCount())) };
            }
        };
        return mo;
    }
}
