package bea.jolt.pool;

/** The user a pool's sessions log on as, and per-pool connection options. */
public class UserInfo {
    String u_username;
    String u_userrole;
    String u_userpwd;
    String u_appwd;
    /** Receive timeout in seconds, as text; null keeps the session default. */
    String recv_timeout;
    /** Whether the pool reconnects sessions that went down. */
    boolean keep_alive = true;

    public UserInfo() {
    }

    public void setUserName(String name) {
        u_username = name;
    }

    public void setUserRole(String role) {
        u_userrole = role;
    }

    public void setUserPassword(String pwd) {
        u_userpwd = pwd;
    }

    public void setAppPassword(String pwd) {
        u_appwd = pwd;
    }

    /**
     * Stored as given, without checking.
     */
    public void setRecvTimeout(String secs) {
        recv_timeout = secs;
    }

    public void setKeepAlive(Boolean ka) {
        // null keeps the default true; only Boolean.FALSE turns it off.
        keep_alive = ka == null || ka.booleanValue();
    }
}
