package weblogic.cluster;

import weblogic.rjvm.JVMID;

/** Asks member memID to resend its announcements from seqNo on. */
final class NAKHBI implements HeartbeatItem {
    private final JVMID memID;
    /**
     * The first sequence number this server lacks from memID.
     */
    private final int seqNo;

    NAKHBI(JVMID memID, int seqNo) {
        this.memID = memID;
        this.seqNo = seqNo;
    }

    JVMID memID() { return memID; }

    int seqNo() { return seqNo; }

    /** One NAK per member: a newer NAK for the same member replaces the older. */
    public boolean matches(HeartbeatItem item) {
        // seqNo plays no part in matching, so a NAK with any seqNo removes or replaces the
        // member's NAK.
        return item instanceof NAKHBI && memID.equals(((NAKHBI)item).memID);
    }

    public String toString() { return "NAK " + memID + " from " + seqNo; }
}
