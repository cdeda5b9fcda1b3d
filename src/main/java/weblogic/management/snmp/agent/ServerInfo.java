package weblogic.management.snmp.agent;

import weblogic.common.managedobject.ManagedObjectDef;

/**
 * A server the agent knows: the connection it was found through, its names, address and root
 * managed object (while it answers), whether it is up, and its row in the server table.
 */
public class ServerInfo {
    private final ConnectionInfo connection;
    /**
     * Set by ServerMap under its lock. host and port are fixed at first sight, and name and
     * cluster on each probe.
     */
    String name, cluster, host, port;
    ManagedObjectDef root;
    /**
     * seen marks a server found in the current probe of its connection.
     */
    boolean up, seen;
    /**
     * Kept once made, so a server coming up again is reported as a cold start.
     */
    ServerEntry entry;

    public ServerInfo(ConnectionInfo connection) {
        this.connection = connection;
    }

    public ConnectionInfo getConnectionInfo() { return connection; }
    public String getName() { return name; }
    public String getClusterName() { return cluster; }
    public boolean isUp() { return up; }

    /** "host:port" (the server map's key). */
    public String getKey() { return host + ":" + port; }
}
