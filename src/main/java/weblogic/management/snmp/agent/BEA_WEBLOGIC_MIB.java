package weblogic.management.snmp.agent;

import com.adventnet.snmp.snmp2.agent.SimpleRequestHandler;
import com.adventnet.snmp.snmp2.agent.SnmpAgent;

/**
 * The agent for the server MIB under .1.3.6.1.4.1.140.600: its five instrumented tables
 * (cluster .1, server .2, listen port .3, class path .4, JDBC pool .5), each table.1.column.index.
 */
public class BEA_WEBLOGIC_MIB extends SnmpAgent {
    /**
     * Prefix of every table OID; a table's OID appends its number, so table 2 gives {1, 3, 6, 1,
     * 4, 1, 140, 600, 2}.
     */
    static final int[] ROOT = { 1, 3, 6, 1, 4, 1, 140, 600 };

    /**
     * Field initializers run after the SnmpAgent constructor and in declaration order, so the
     * tables register with hdlr cluster first and JDBC pool last.
     */
    private final BaseTableRequestHandler clusterTable = table(BaseTableRequestHandler.CLUSTER,
        new String[] { "ClusterName", "ClusterNumServers", "ClusterNumServersUp" });
    private final BaseTableRequestHandler serverTable = table(BaseTableRequestHandler.SERVER,
        new String[] { "ServerClusterName", "ServerName", "ServerHostName", "ServerState", "ServerLoginEnable",
                       "ServerVersion", "ServerDateTimeLaunched", "ServerUptime", "ServerSystemHome",
                       "ServerJVMVendor", "ServerJVMVersion", "ServerMaxHeapSpace", "ServerHeapUsedPct",
                       "ServerQueueLength", "ServerQueueThroughput", "ServerNumEJBDeployments",
                       "ServerNumEJBBeansDeployed" });
    private final BaseTableRequestHandler listenTable = table(BaseTableRequestHandler.LISTEN,
        new String[] { "ListenClusterName", "ListenServerName", "ListenPort", "ListenProtocol", "ListenState" });
    private final BaseTableRequestHandler classpathTable = table(BaseTableRequestHandler.CLASSPATH,
        new String[] { "CpClusterName", "CpServerName", "CpType", "CpIndex", "CpElement" });
    private final BaseTableRequestHandler jdbcPoolTable = table(BaseTableRequestHandler.JDBC_POOL,
        new String[] { "JdbcPoolClusterName", "JdbcPoolServerName", "JdbcPoolName" });

    /**
     * Null until setServerMap is called.
     */
    private ServerMap serverMap;

    private BaseTableRequestHandler table(int n, String[] columns) {
        int[] oid = new int[ROOT.length + 1];
        System.arraycopy(ROOT, 0, oid, 0, ROOT.length);
        oid[ROOT.length] = n;
        BaseTableRequestHandler t = new BaseTableRequestHandler(this, n, oid, columns);
        hdlr.register(t);
        return t;
    }

    public SimpleRequestHandler getClusterTable() { return clusterTable; }
    public BaseTableRequestHandler getServerTable() { return serverTable; }
    public SimpleRequestHandler getListenTable() { return listenTable; }
    public SimpleRequestHandler getClasspathTable() { return classpathTable; }
    public SimpleRequestHandler getJdbcPoolTable() { return jdbcPoolTable; }

    ServerMap getServerMap() { return serverMap; }
    void setServerMap(ServerMap m) { serverMap = m; }
}
