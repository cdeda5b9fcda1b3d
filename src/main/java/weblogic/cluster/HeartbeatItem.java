package weblogic.cluster;

import java.io.Serializable;

/** One piece of information carried by every heartbeat. */
interface HeartbeatItem extends Serializable {
    /** True if item is the same kind of information (it then replaces this one). */
    boolean matches(HeartbeatItem item);
}
