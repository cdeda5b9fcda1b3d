package weblogic.management.snmp.agent;

/**
 * An SNMP agent on this host the agent proxies for: port:oid[:community[:timeout]]. A missing
 * community is "na" (none of its own), a missing timeout -1 (the proxy's default).
 */
public class OtherAgent {
    private final int port;
    private final String oid;
    private final String community;
    private final int timeout;

    public OtherAgent(String port, String oid) {
        // Missing parts take the defaults "na" and "-1".
        this(port, oid, "na");
    }

    public OtherAgent(String port, String oid, String community) {
        this(port, oid, community, "-1");
    }

    public OtherAgent(String port, String oid, String community, String timeout) {
        // Port and timeout must be decimal numbers; surrounding spaces are trimmed. Anything else
        // throws NumberFormatException.
        this.port = Integer.parseInt(port.trim());
        this.oid = oid;
        // "na" is compared by reference by the agent, so the literal itself stands for "none"
        this.community = "na".equals(community) ? "na" : community;
        this.timeout = Integer.parseInt(timeout.trim());
    }

    public int getPort() { return port; }
    public String getOID() { return oid; }
    public String getCommunity() { return community; }
    public int getTimeout() { return timeout; }
}
