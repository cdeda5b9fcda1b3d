package weblogic.cluster;

import java.io.Serializable;

/** Withdraws one earlier offer of the same member. */
public final class ServiceRetract implements Serializable {
    private final String name;
    private final int id;

    /**
     * Only the name and id are kept. Together they pick out the one offer to withdraw.
     */
    public ServiceRetract(ServiceOffer offer) {
        this.name = offer.name();
        this.id = offer.id();
    }

    public String name() { return name; }

    public int id() { return id; }

    public String toString() { return "retract " + id + " " + name; }
}
