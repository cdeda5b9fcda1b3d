package weblogic.cluster;

import com.sun.java.util.collections.Collection;

import java.util.Hashtable;

import weblogic.kernel.KernelInfo;
import weblogic.rjvm.JVMID;

/**
 * Another member as seen here. Its announcements are applied strictly in sequence order: one that
 * arrives early waits, and a NAK for the first missing number rides on our heartbeat until the gap
 * is filled (by resent announcements or a state dump).
 */
class RemoteMemberInfo extends MemberInfo {
    /**
     * The next sequence number to apply. Anything below it is a duplicate and is dropped.
     */
    private int expectedSeqNo = TMSocket.INITIAL_SEQNO;
    private final Hashtable early = new Hashtable();   // Integer seqNo -> Object[] {retracts, offers}
    private boolean nakPending;
    long lastHeard = System.currentTimeMillis();
    boolean announced;   // an ADD event has been fired

    RemoteMemberInfo(JVMID memID) {
        super(memID, null);
    }

    synchronized void processAnnouncement(int seqNo, Collection retracts, Collection offers,
                                          MemberAttributes attrs) {
        // Attributes are applied even when the announcement itself is a duplicate or arrives
        // early.
        if (attrs != null) setAttributes(attrs);
        if (seqNo < expectedSeqNo) return;   // already applied
        if (seqNo > expectedSeqNo) {
            // The announcement is held until the gap closes. A second copy of the same number
            // replaces the first.
            early.put(new Integer(seqNo), new Object[] {retracts, offers});
            // The NAK asks from expectedSeqNo. For example, if 5 is expected and 7 arrives, 7
            // waits and the NAK asks from 5.
            nak();
            return;
        }
        processAnnouncement(retracts, offers);
        ++expectedSeqNo;
        Object[] next;
        // Held announcements that are now in order are applied. With 6 and 7 held, applying 5 also
        // applies 6 and 7, and 8 is then expected.
        while ((next = (Object[])early.remove(new Integer(expectedSeqNo))) != null) {
            processAnnouncement((Collection)next[0], (Collection)next[1]);
            ++expectedSeqNo;
        }
        // If held announcements remain, another gap exists, so the NAK is renewed from the new
        // first missing number.
        if (early.isEmpty()) clearNak();
        else nak();
    }

    /** Replaces everything known of the member's offers. */
    synchronized void processStateDump(int nextSeqNo, Collection offers, MemberAttributes attrs) {
        if (attrs != null) setAttributes(attrs);
        // Earlier offers are dropped first, so the dump's offers become the member's whole set.
        retractAll();
        processAnnouncement(null, offers);
        expectedSeqNo = nextSeqNo;
        // All held announcements are dropped, including any numbered nextSeqNo or later.
        early.clear();
        clearNak();
    }

    /** The member says its last announcement was lastSeqNo: ask for any we lack. */
    synchronized void processLastSeqNo(int lastSeqNo) {
        // The member reports lastSeqNo as sent. If lastSeqNo >= expectedSeqNo, one was missed. For
        // example, 5 is expected and the member reports 5.
        if (lastSeqNo >= expectedSeqNo) nak();
        else if (early.isEmpty()) clearNak();
    }

    void processKernelInfo(KernelInfo info) {
        setKernelInfo(info);
    }

    int expectedSeqNo() { return expectedSeqNo; }

    /**
     * replaceItem keeps one NAK per member on the heartbeat, asking from the current
     * expectedSeqNo.
     */
    private void nak() {
        nakPending = true;
        ClusterManager.theOne().replaceItem(new NAKHBI(jvmid(), expectedSeqNo));
    }

    void clearNak() {
        // When no NAK was set, the heartbeat is left untouched.
        if (!nakPending) return;
        nakPending = false;
        // The 0 is irrelevant, because NAKs match by member only.
        ClusterManager.theOne().removeItem(new NAKHBI(jvmid(), 0));
    }
}
