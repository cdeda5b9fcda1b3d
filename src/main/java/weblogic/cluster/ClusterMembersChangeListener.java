package weblogic.cluster;

import java.util.EventListener;

/** Told whenever a member joins, leaves or changes. */
public interface ClusterMembersChangeListener extends EventListener {
    /**
     * This runs on the thread that fires the event, so a slow listener holds that thread up.
     */
    void clusterMembersChanged(ClusterMembersChangeEvent evt);
}
