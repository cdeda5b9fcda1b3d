package weblogic.cluster;

import java.io.Serializable;

/** A member's fixed description, sent with its first announcement and with state dumps. */
public final class MemberAttributes implements Serializable {
    /**
     * All fields are final, so a change arrives as a whole new MemberAttributes through
     * setAttributes.
     */
    public final String name;          // server name
    public final String clusterName;
    public final String dnsName;       // "---" when the server has none
    public final int port;             // listen port
    public final String adminInfo;
    public final int weight;           // load-balancing weight

    public MemberAttributes(String name, String clusterName, String dnsName, int port,
                            String adminInfo, int weight) {
        this.name = name;
        this.clusterName = clusterName;
        // This substitution means dnsName is never null here.
        this.dnsName = dnsName == null ? "---" : dnsName;
        this.port = port;
        this.adminInfo = adminInfo;
        this.weight = weight;
    }

    public String toString() {
        return name + "@" + dnsName + ":" + port + " (cluster " + clusterName + ", weight " + weight + ")";
    }
}
