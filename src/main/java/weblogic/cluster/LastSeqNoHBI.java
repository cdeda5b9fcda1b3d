package weblogic.cluster;

/** The sequence number of the last announcement the sender sent. */
final class LastSeqNoHBI implements HeartbeatItem {
    private final int lastSeqNo;

    LastSeqNoHBI(int lastSeqNo) { this.lastSeqNo = lastSeqNo; }

    int lastSeqNo() { return lastSeqNo; }

    /**
     * Any LastSeqNoHBI matches, so only the newest sequence number is kept.
     */
    public boolean matches(HeartbeatItem item) { return item instanceof LastSeqNoHBI; }

    public String toString() { return "LastSeqNo " + lastSeqNo; }
}
