package bea.jolt;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The settings a JoltSession connects with. Known names: APPADDRESS (one or more server
 * addresses, "//host:port" or "http://...", separated by commas), SENDTIMEOUT, RECVTIMEOUT and
 * IDLETIMEOUT (seconds).
 */
public class JoltSessionAttributes {
    /** All sessions share one connection manager. */
    private static final CMgr CONNECTIONS = new CMgr();

    /**
     * Every instance starts with the one shared manager, so handlers made by any session live in
     * the same CMgr.
     */
    CMgr s_con = CONNECTIONS;
    /** Address of the connection being made, for messages. */
    String s_host;
    /** Address that last answered; tried first until cleared. */
    String s_lastAddr;
    /** The server's idle timeout in seconds (0 none), from the last probe. */
    int s_defIdleTime;
    /** The server's versions and authentication level, from the last probe. */
    int s_joltVersion;
    int s_tuxVersion;
    int s_authType;

    private Hashtable s_attrs = new Hashtable();

    public JoltSessionAttributes() {
    }

    public void setString(String name, String value) {
        // Null removes the name, so getStringDef returns the default again.
        if (value == null)
            s_attrs.remove(name);
        else
            s_attrs.put(name, value);
    }

    public void setInt(String name, int value) {
        s_attrs.put(name, new Integer(value));
    }

    public String getStringDef(String name, String def) {
        Object v = s_attrs.get(name);
        return v == null ? def : v.toString();
    }

    public int getIntDef(String name, int def) {
        Object v = s_attrs.get(name);
        if (v instanceof Integer)
            return ((Integer) v).intValue();
        if (v != null) {
            try {
                // Strings are trimmed and parsed, e.g. " 30 " gives 30. Anything not numeric gives
                // def.
                return Integer.parseInt(v.toString().trim());
            } catch (NumberFormatException e) {
            }
        }
        return def;
    }

    /**
     * Probes the servers in order (the last one that answered first) and returns the id of a
     * network handler in s_con for the first that answers, after taking its settings. Without
     * keep the handler is only probed and dropped again.
     */
    int getDomainInfo(boolean keep) {
        String list = getStringDef("APPADDRESS", null);
        // The last good address goes first: with APPADDRESS "//a:1,//b:2", after //b:2 answered,
        // the order is //b:2, //a:1, //b:2.
        list = s_lastAddr == null ? list : list == null ? s_lastAddr : s_lastAddr + "," + list;
        if (list == null)
            throw new JoltException("APPADDRESS is not set");
        JoltException last = null;
        // Empty pieces are skipped; a list of only commas ends in "APPADDRESS is empty".
        StringTokenizer st = new StringTokenizer(list, ",");
        for (int i = 0; st.hasMoreTokens(); i++) {
            String addr = st.nextToken().trim();
            s_host = addr;
            int id = 0;
            try {
                // The "http" prefix is matched ignoring case. Other addresses also get their
                // position in the combined list.
                id = addr.regionMatches(true, 0, "http", 0, 4) ? s_con.createHdlr(addr) : s_con.createHdlr(addr, i);
                Object[] info = s_con.getInfo(id, keep);
                s_defIdleTime = ((Integer) info[Hdlr.INFO_IDLETIMEOUT]).intValue();
                s_joltVersion = ((Integer) info[Hdlr.INFO_JOLTVERSION]).intValue();
                s_tuxVersion = ((Integer) info[Hdlr.INFO_TUXVERSION]).intValue();
                s_authType = ((Integer) info[Hdlr.INFO_AUTHTYPE]).intValue();
                // Recorded only on success. s_host is set for every try, so after a failure it
                // keeps the last address tried.
                s_lastAddr = addr;
                return id;
            } catch (JoltException e) {
                // id stays 0 when createHdlr throws, so only a handler that was actually made is
                // deleted.
                if (id != 0)
                    s_con.deleteHdlr(id);
                last = e;
            }
        }
        throw last != null ? last : new JoltException("APPADDRESS is empty");
    }
}
