package weblogic.cluster;

/**
 * Reassembles the fragments of one sender's messages. Only one message per sender is collected at a
 * time: a fragment of a newer message drops the unfinished older one, a fragment of an older or
 * already completed message is ignored.
 */
class FragmentStash {
    private int seqNo = -1;      // message being collected, -1 for none
    private byte[] buf;
    private boolean[] got;       // fragment numbers already copied
    private int received;        // bytes copied so far
    private int lastDone = -1;   // last message handed out

    /** Adds one fragment; returns the whole message once every byte has arrived, else null. */
    synchronized byte[] processFragment(int seqNo, int total, int fragmentNumber, int offset,
                                        byte[] fragment) {
        // For example, once message 5 is done, fragments of 5 or below are dropped. While 7 is
        // collected, fragments of 6 are dropped.
        if (seqNo <= lastDone || (buf != null && seqNo < this.seqNo)) return null;   // stale or duplicate
        // A changed total for the same seqNo also restarts collection and discards what was
        // copied.
        if (seqNo != this.seqNo || buf == null || buf.length != total) {
            this.seqNo = seqNo;
            buf = new byte[total];
            // This only sizes the first array, which grows on demand below.
            got = new boolean[16];
            received = 0;
        }
        if (offset < 0 || fragmentNumber < 0 || offset + fragment.length > total) return null;
        if (fragmentNumber >= got.length) {
            // The array doubles, or jumps straight to fragmentNumber + 1. For example, 16 slots
            // and fragment 40 give 41.
            boolean[] g = new boolean[Math.max(fragmentNumber + 1, got.length * 2)];
            System.arraycopy(got, 0, g, 0, got.length);
            got = g;
        }
        // A repeated fragment number is ignored so its bytes are not counted twice.
        if (got[fragmentNumber]) return null;
        got[fragmentNumber] = true;
        System.arraycopy(fragment, 0, buf, offset, fragment.length);
        received += fragment.length;
        // Completion is judged by byte count, not by the number of fragments.
        if (received < total) return null;
        byte[] done = buf;
        buf = null;
        this.seqNo = -1;
        // Recording lastDone makes late copies of this message stale.
        lastDone = seqNo;
        return done;
    }
}
