package weblogic.cluster.replication;

import java.io.Serializable;

/** Names one replicated object cluster-wide; its string form is the decimal id. */
public final class ROID implements Serializable {
    private final long id;

    public ROID(long id) { this.id = id; }

    public long getValue() { return id; }

    public boolean equals(Object o) { return o instanceof ROID && ((ROID)o).id == id; }

    /**
     * Folds the two 32-bit halves together, as Long.hashCode does.
     */
    public int hashCode() { return (int)(id ^ (id >>> 32)); }

    public String toString() { return Long.toString(id); }
}
