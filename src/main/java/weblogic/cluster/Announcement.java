package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rjvm.JVMID;

/** Offers added and retracted by the sender; numbered so receivers can spot gaps. */
public final class Announcement implements GroupMessage {
    /**
     * This counter is shared by every announcement in the process and starts at
     * TMSocket.INITIAL_SEQNO. The class lock guards it.
     */
    private static int nextSeqNo = TMSocket.INITIAL_SEQNO;

    private int seqNo;
    private Collection retracts;
    private Collection offers;
    private MemberAttributes attributes;

    public Announcement() {}   // for reading

    Announcement(Collection retracts, Collection offers) {
        this.retracts = retracts;
        this.offers = offers;
        // This is the same lock the static nextSeqNo() takes, so numbers are handed out uniquely
        // and without gaps.
        synchronized (Announcement.class) {
            seqNo = nextSeqNo++;
        }
    }

    /** The number the next announcement of this server gets (= number sent so far). */
    static synchronized int nextSeqNo() { return nextSeqNo; }

    int seqNo() { return seqNo; }

    Collection retracts() { return retracts; }

    Collection offers() { return offers; }

    MemberAttributes attributes() { return attributes; }

    void setAttributes(MemberAttributes a) { attributes = a; }

    public void execute(JVMID sender) { ClusterManager.theOne().receiveAnnouncement(sender, this); }

    public boolean runInSameThread() { return false; }

    public void writeObject(WLObjectOutput out) throws IOException {
        // The field order here must match readObject exactly.
        out.writeInt(seqNo);
        writeCollection(out, retracts);
        writeCollection(out, offers);
        out.writeObject(attributes);
    }

    public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
        seqNo = in.readInt();
        retracts = readCollection(in);
        offers = readCollection(in);
        attributes = (MemberAttributes)in.readObject();
    }

    static void writeCollection(WLObjectOutput out, Collection c) throws IOException {
        // -1 encodes null, so the reader can tell a null collection from an empty one (0).
        out.writeInt(c == null ? -1 : c.size());
        if (c != null) for (Iterator i = c.iterator(); i.hasNext();) out.writeObjectWL(i.next());
    }

    static Collection readCollection(WLObjectInput in) throws IOException, ClassNotFoundException {
        int n = in.readInt();
        // Any negative count reads back as null.
        if (n < 0) return null;
        ArrayList c = new ArrayList();
        for (int i = 0; i < n; i++) c.add(in.readObjectWL());
        return c;
    }

    public String toString() {
        return "Announcement " + seqNo + " retracts " + (retracts == null ? 0 : retracts.size())
            + " offers " + (offers == null ? 0 : offers.size());
    }
}
