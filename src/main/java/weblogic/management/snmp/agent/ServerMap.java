package weblogic.management.snmp.agent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.jndi.Environment;

/**
 * The servers the agent has found, by "host:port". A probe of a connection logs in to its URL
 * and looks at every server bound under weblogic.server.NAME there (a cluster shows all its
 * members); servers of that connection not seen in the probe are down. Coming up and going down
 * are sent as traps.
 */
public class ServerMap {
    private static final String SERVER_PATH = "weblogic.server";
    private static final String GENERIC_NAME = "WebLogic";

    private final BEA_WEBLOGIC_MIB agent;
    private final Hashtable servers = new Hashtable();

    public ServerMap(BEA_WEBLOGIC_MIB agent) {
        this.agent = agent;
        // Registers itself with the agent, so tables and entries reach it through
        // agent.getServerMap().
        agent.setServerMap(this);
    }

    public Enumeration getKeys() {
        return servers.keys();
    }

    public ServerInfo getServerInfo(String key) {
        return (ServerInfo) servers.get(key);
    }

    /**
     * Clears seen for this connection's servers. The match is by identity, so the same
     * ConnectionInfo object must be passed to startProbe, probeConnection and endProbe.
     */
    public synchronized void startProbe(ConnectionInfo ci) {
        for (Enumeration e = servers.elements(); e.hasMoreElements(); ) {
            ServerInfo s = (ServerInfo) e.nextElement();
            if (s.getConnectionInfo() == ci) s.seen = false;
        }
    }

    /**
     * Not synchronized, so the naming calls run outside the lock and probeServer locks per server.
     * A failed probe is only logged, which leaves this connection's servers unseen.
     */
    public void probeConnection(ConnectionInfo ci) {
        try {
            Environment env = new Environment();
            env.setProviderUrl(ci.getURL());
            env.setSecurityPrincipal(ci.getUser());
            env.setSecurityCredentials(ci.getPassword());
            Context ctx = env.getInitialContext();
            try {
                for (NamingEnumeration ne = ctx.list(SERVER_PATH); ne.hasMore(); ) {
                    String name = ((NameClassPair) ne.next()).getName();
                    if (GENERIC_NAME.equals(name)) continue;
                    Object o = ctx.lookup(SERVER_PATH + "." + name);
                    if (o instanceof JavaRemoteManageable) probeServer(name, (JavaRemoteManageable) o, ci);
                }
            } finally {
                // Closed even when listing or lookup fails.
                ctx.close();
            }
        } catch (Exception e) {
            System.err.println("SNMP agent: cannot probe " + ci + ": " + e);
        }
    }

    /** Records the server (its address and cluster from its own managed object) as up. */
    synchronized void probeServer(String name, JavaRemoteManageable server, ConnectionInfo ci) {
        ServerInfo s;
        try {
            ManagedObjectDef root = (ManagedObjectDef) server.getManagedObject();
            // String.valueOf turns a null cluster into "null"; null and empty both count as a
            // stand-alone server.
            String cluster = String.valueOf(property(root, "ClusterName"));
            if ("null".equals(cluster) || cluster.length() == 0) cluster = WebLogicAgent.STAND_ALONE_SERVER_CLUSTER_NAME;
            // The key is the same text getKey gives. A server reached through two connections
            // keeps the ServerInfo, and so the connection, of the first.
            String key = property(root, "Hostname") + ":" + property(root, "ListenPort");
            s = (ServerInfo) servers.get(key);
            if (s == null) {
                s = new ServerInfo(ci);
                s.host = String.valueOf(property(root, "Hostname"));
                s.port = String.valueOf(property(root, "ListenPort"));
                servers.put(key, s);
            }
            s.name = name;
            s.cluster = cluster;
            s.root = root;
            s.seen = true;
        } catch (Exception e) {
            System.err.println("SNMP agent: cannot read server " + name + " at " + ci + ": " + e);
            // A server whose object can't be read stays unseen, so endProbe will mark it down if
            // it was up.
            return;
        }
        if (!s.up) {
            // An entry exists only if the server table has already shown this server, so that case
            // is a restart rather than a first appearance.
            boolean restart = s.entry != null;
            s.up = true;
            if (agent instanceof WebLogicAgent) {
                if (restart) ((WebLogicAgent) agent).sendWlsServerColdStart(varbinds(s));
                else ((WebLogicAgent) agent).sendWlsServerUp(varbinds(s));
            }
        }
    }

    public synchronized void endProbe(ConnectionInfo ci) {
        for (Enumeration e = servers.elements(); e.hasMoreElements(); ) {
            ServerInfo s = (ServerInfo) e.nextElement();
            // Only up servers of this connection that this probe did not see go down.
            if (s.getConnectionInfo() != ci || s.seen || !s.up) continue;
            s.up = false;
            // With no root, getValue fails as a general error and the listen, class path and pool
            // tables give no rows for it.
            s.root = null;
            if (agent instanceof WebLogicAgent) ((WebLogicAgent) agent).sendWlsServerDown(varbinds(s));
        }
    }

    /** The cluster and server name, as the server table's columns 1 and 2. */
    private Vector varbinds(ServerInfo s) {
        // For cluster "c1" and server "s", inst is ".2.99.49.1.115", and column 1 is prefix + "1"
        // + inst.
        String prefix = oid(agent.getServerTable().getSubRoot()) + ".1.";
        String inst = oid(index(s.cluster, s.name, null));
        Vector v = new Vector();
        v.addElement(new SnmpVarBind(prefix + "1" + inst, new SnmpString(s.cluster)));
        v.addElement(new SnmpVarBind(prefix + "2" + inst, new SnmpString(s.name)));
        return v;
    }

    private static Object property(ManagedObjectDef mo, String id) throws Exception {
        BaseManagedPropertyDef p = mo.getManagedProperty(id);
        // A property that isn't a ManagedPropertyDef reads as null.
        Object v = p instanceof ManagedPropertyDef ? ((ManagedPropertyDef) p).getValue() : null;
        // truth values as SNMP has them: 1 true, 2 false; other numbers as Integer
        if (v instanceof Boolean) return new Integer(((Boolean) v).booleanValue() ? 1 : 2);
        // intValue keeps the low 32 bits, so a long beyond int range wraps.
        if (v instanceof Number && !(v instanceof Integer)) return new Integer(((Number) v).intValue());
        return v;
    }

    /** Attribute attr of the managed object at path ("Server" is the server's own) of an up server. */
    Object getValue(String cluster, String server, String path, String attr) throws AgentSnmpException {
        ServerInfo s = find(cluster, server);
        if (s == null) AgentUtil.throwNoSuchInstance();
        ManagedObjectDef mo = s.root;
        if (mo == null) AgentUtil.throwGenErr();
        try {
            // path is a "/"-separated list of sub-object ids under the server's root. "Server"
            // means the root itself.
            if (!"Server".equals(path)) {
                for (StringTokenizer st = new StringTokenizer(path, "/"); st.hasMoreTokens(); ) {
                    mo = (ManagedObjectDef) mo.getManagedSubObject(st.nextToken());
                }
            }
            return property(mo, attr);
        } catch (weblogic.utils.ObjectNotFoundException e) {
            // ObjectNotFoundException means no such instance; any other failure is a general
            // error.
            AgentUtil.throwNoSuchInstance();
        } catch (Exception e) {
            AgentUtil.throwGenErr();
        }
        return null;
    }

    /**
     * A null cluster matches any. With the same server name in two clusters, the one found first
     * in the hashtable wins.
     */
    private synchronized ServerInfo find(String cluster, String server) {
        for (Enumeration e = servers.elements(); e.hasMoreElements(); ) {
            ServerInfo s = (ServerInfo) e.nextElement();
            if (s.name != null && s.name.equals(server) && (cluster == null || cluster.equals(s.cluster))) return s;
        }
        return null;
    }

    /** The rows of the given table, from the servers as last probed. */
    synchronized Vector makeRows(BaseTableRequestHandler table) {
        Vector rows = new Vector();
        Hashtable clusters = new Hashtable();
        for (Enumeration e = servers.elements(); e.hasMoreElements(); ) {
            ServerInfo s = (ServerInfo) e.nextElement();
            // Servers never read successfully have no name and give no rows.
            if (s.name == null) continue;
            switch (table.getKind()) {
            case BaseTableRequestHandler.SERVER:
                // The ServerEntry is made once per server and reused, so its cached values last
                // across rebuilds. Only its state is set each time.
                if (s.entry == null) {
                    try {
                        ServerEntry se = new ServerEntry();
                        se.setServerClusterName(new SnmpString(s.cluster));
                        se.setServerName(new SnmpString(s.name));
                        se.setInstanceOID(index(s.cluster, s.name, null));
                        se.setAgentRef(agent);
                        s.entry = se;
                    } catch (AgentSnmpException bad) {
                        continue;       // a name the MIB can't hold (1 to 16 characters)
                    }
                }
                s.entry.setServerState(s.up);
                rows.addElement(s.entry);
                break;
            case BaseTableRequestHandler.CLUSTER:
                // Counts per cluster: n[0] members, n[1] up. The cluster rows are added after the
                // loop, and only the cluster table fills this.
                int[] n = (int[]) clusters.get(s.cluster);
                if (n == null) clusters.put(s.cluster, n = new int[2]);
                n[0]++;
                if (s.up) n[1]++;
                break;
            case BaseTableRequestHandler.LISTEN:
                String[] ports = { "ListenPort", "SSLListenPort", "AdminListenPort" };
                String[] protocols = { "t3", "t3s", "admin" };
                // Down servers (no root) give no rows. The last index number is 1, 2 or 3 for the
                // t3, t3s and admin ports.
                for (int i = 0; s.root != null && i < ports.length; i++) {
                    try {
                        String p = String.valueOf(property(s.root, ports[i]));
                        int space = p.indexOf(' ');     // "7002 (not listening)"
                        int state = space < 0 ? WebLogicAgent.LISTENING : WebLogicAgent.NOT_LISTENING;
                        // "7002 (not listening)" gives port 7002, NOT_LISTENING. A value that
                        // isn't a number (such as "null") throws, and that row is skipped.
                        Integer port = new Integer(Integer.parseInt(space < 0 ? p : p.substring(0, space)));
                        rows.addElement(new RowEntry(index(s.cluster, s.name, new int[] { i + 1 }),
                            new Object[] { s.cluster, s.name, port, protocols[i], new Integer(state) }));
                    } catch (Exception skip) {
                    }
                }
                break;
            case BaseTableRequestHandler.CLASSPATH:
                String[] props = { "ClassPath", "ServerClassPath" };
                int[] types = { WebLogicAgent.JAVA_CLASSPATH, WebLogicAgent.WEBLOGIC_CLASSPATH };
                for (int i = 0; s.root != null && i < props.length; i++) {
                    try {
                        Object cp = property(s.root, props[i]);     // the entries, or a note such as "<not set>"
                        if (!(cp instanceof String[])) continue;
                        String[] els = (String[]) cp;
                        for (int k = 1; k <= els.length; k++) {
                            // Indexed by class path type, then the entry's place counted from 1.
                            rows.addElement(new RowEntry(index(s.cluster, s.name, new int[] { types[i], k }),
                                new Object[] { s.cluster, s.name, new Integer(types[i]), new Integer(k), els[k - 1] }));
                        }
                    } catch (Exception skip) {
                    }
                }
                break;
            case BaseTableRequestHandler.JDBC_POOL:     // the pools under the server's Database folder
                try {
                    // Throws for a down server (null root) or a server without these folders; then
                    // no pool rows.
                    ManagedObjectDef db = (ManagedObjectDef) s.root.getManagedSubObject("Database");
                    BaseManagedObjectDef[] pools = ((ManagedObjectDef) db.getManagedSubObject("JDBC Connection Pools")).getManagedSubObjects();
                    for (int i = 0; i < pools.length; i++) {
                        String p = String.valueOf(pools[i].getParentRelativeId());
                        // The pool name is appended as a third length-prefixed name.
                        rows.addElement(new RowEntry(index(s.cluster, s.name, index(p, null, null)), new Object[] { s.cluster, s.name, p }));
                    }
                } catch (Exception skip) {
                }
                break;
            }
        }
        for (Enumeration e = clusters.keys(); e.hasMoreElements(); ) {
            String c = (String) e.nextElement();
            int[] n = (int[]) clusters.get(c);
            rows.addElement(new RowEntry(index(c, null, null), new Object[] { c, new Integer(n[0]), new Integer(n[1]) }));
        }
        return rows;
    }

    /** A table index: each name as its length then its characters, then the extra numbers. */
    static int[] index(String cluster, String server, int[] extra) {
        Vector v = new Vector();
        String[] names = { cluster, server };
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) continue;
            v.addElement(new Integer(names[i].length()));
            for (int k = 0; k < names[i].length(); k++) v.addElement(new Integer(names[i].charAt(k)));
        }
        for (int i = 0; extra != null && i < extra.length; i++) v.addElement(new Integer(extra[i]));
        int[] r = new int[v.size()];
        for (int i = 0; i < r.length; i++) r[i] = ((Integer) v.elementAt(i)).intValue();
        return r;
    }

    private static String oid(int[] o) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < o.length; i++) sb.append('.').append(o[i]);
        return sb.toString();
    }
}
