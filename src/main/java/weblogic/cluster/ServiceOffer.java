package weblogic.cluster;

import java.io.Serializable;

/**
 * A member offers a service (an object, travelling as its stub) under a name in the cluster-wide
 * naming tree. The id tells one member's offers apart, so a retraction names exactly one offer.
 */
public final class ServiceOffer implements Serializable {
    /**
     * A counter shared by all offers made in this JVM. The first id is 1.
     */
    private static int nextID = 0;

    private final String name;
    private final Object service;
    private final int id;

    public ServiceOffer(String name, Object service) {
        this.name = name;
        this.service = service;
        // The lock is on the class, so concurrent constructors never get the same id.
        synchronized (ServiceOffer.class) {
            id = ++nextID;
        }
    }

    public String name() { return name; }

    public Object service() { return service; }

    public int id() { return id; }

    public String toString() { return "offer " + id + " " + name; }
}
