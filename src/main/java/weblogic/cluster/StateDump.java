package weblogic.cluster;

import com.sun.java.util.collections.Collection;

import java.io.IOException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rjvm.JVMID;

/** All offers of the sender, sent instead of announcements that are no longer logged. */
public final class StateDump implements GroupMessage {
    private int nextSeqNo;
    private Collection offers;
    /**
     * This may be null. The receiver then keeps the attributes it already has.
     */
    private MemberAttributes attributes;

    public StateDump() {}   // for reading

    StateDump(int nextSeqNo, Collection offers, MemberAttributes attributes) {
        this.nextSeqNo = nextSeqNo;
        this.offers = offers;
        this.attributes = attributes;
    }

    /** The sequence number of the sender's next announcement. */
    int nextSeqNo() { return nextSeqNo; }

    Collection offers() { return offers; }

    MemberAttributes attributes() { return attributes; }

    public void execute(JVMID sender) { ClusterManager.theOne().receiveStateDump(sender, this); }

    public boolean runInSameThread() { return false; }

    /**
     * Fields are written in the order readObject reads them: nextSeqNo, then offers, then
     * attributes.
     */
    public void writeObject(WLObjectOutput out) throws IOException {
        out.writeInt(nextSeqNo);
        // Offers use Announcement's collection encoding.
        Announcement.writeCollection(out, offers);
        out.writeObject(attributes);
    }

    public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
        nextSeqNo = in.readInt();
        offers = Announcement.readCollection(in);
        attributes = (MemberAttributes)in.readObject();
    }

    public String toString() {
        // offers may be null, so it counts as zero here.
        return "StateDump next " + nextSeqNo + " offers " + (offers == null ? 0 : offers.size());
    }
}
