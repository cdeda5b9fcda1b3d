package weblogic.management.snmp.agent;

/** A server the agent logs in to: its URL (t3://host:port) and the user and password it uses. */
public class ConnectionInfo {
    private final String url, user, password;

    public ConnectionInfo(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getURL() { return url; }
    public String getUser() { return user; }
    public String getPassword() { return password; }

    /**
     * Only the URL is shown, which is what the probe's log lines print.
     */
    public String toString() { return url; }
}
