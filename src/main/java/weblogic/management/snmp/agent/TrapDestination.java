package weblogic.management.snmp.agent;

/** A manager host and UDP port that traps are sent to. */
public class TrapDestination {
    private final String host;
    private final int port;

    public TrapDestination(String host, String port) {
        this.host = host;
        // Decimal only, with surrounding spaces trimmed; anything else throws
        // NumberFormatException.
        this.port = Integer.parseInt(port.trim());
    }

    public String getHost() { return host; }
    public int getPort() { return port; }
}
