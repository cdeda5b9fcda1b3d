package weblogic.management.snmp.agent;

import java.util.Enumeration;
import java.util.Hashtable;

/** The servers the agent was told to connect to, by URL. */
public class ConnectionTable {
    private final Hashtable byUrl = new Hashtable();

    public void put(ServerInfo info) {
        // A second server with the same URL replaces the first.
        byUrl.put(info.getConnectionInfo().getURL(), info);
    }

    public ServerInfo get(String url) {
        return (ServerInfo) byUrl.get(url);
    }

    /** The URLs (keys for get). */
    public Enumeration getConnections() {
        return byUrl.keys();
    }
}
