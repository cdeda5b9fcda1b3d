package weblogic.cluster;

/** Decides what happens when members offer different services under one name. */
interface ConflictHandler {
    /** True if incoming may stand beside existing (both are replicas of one service). */
    boolean compatible(ServiceOffer existing, ServiceOffer incoming);

    /** Told of an offer that was refused because of existing. */
    void conflictStart(ServiceOffer existing, ServiceOffer refused);

    /** Told when the last conflicting offer under a name is gone. */
    void conflictStop(String name);
}
