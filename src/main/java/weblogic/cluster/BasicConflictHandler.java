package weblogic.cluster;

import weblogic.common.internal.LogOutputStream;

/** Offers are replicas when their services have the same class; a conflict is logged. */
class BasicConflictHandler implements ConflictHandler {
    private final LogOutputStream log = new LogOutputStream("ClusterNaming");

    public boolean compatible(ServiceOffer existing, ServiceOffer incoming) {
        Object a = existing.service(), b = incoming.service();
        // Two null services are compatible, and null with non-null never is. A subclass never
        // matches its superclass.
        return a == null ? b == null : b != null && a.getClass() == b.getClass();
    }

    public void conflictStart(ServiceOffer existing, ServiceOffer refused) {
        log.error("Conflict start: " + refused + " refused, name already offered as " + existing);
    }

    public void conflictStop(String name) {
        log.info("Conflict stop: " + name);
    }
}
