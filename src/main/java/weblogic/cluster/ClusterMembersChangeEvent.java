package weblogic.cluster;

import java.util.EventObject;

/** A member joined (ADD), left (REMOVE) or changed its attributes (UPDATE). */
public class ClusterMembersChangeEvent extends EventObject {
    /**
     * These are the values of getAction. The constructor does not check action against them.
     */
    public static final int ADD = 0;
    public static final int REMOVE = 1;
    public static final int UPDATE = 2;

    private final ClusterMemberInfo member;
    private final int action;

    public ClusterMembersChangeEvent(Object source, ClusterMemberInfo member, int action) {
        super(source);
        this.member = member;
        this.action = action;
    }

    public ClusterMemberInfo getClusterMemberInfo() { return member; }

    public int getAction() { return action; }

    public String toString() {
        // Any action other than ADD or REMOVE prints as UPDATE.
        return (action == ADD ? "ADD " : action == REMOVE ? "REMOVE " : "UPDATE ") + member;
    }
}
