/*
 * Represents one row of a server table in an SNMP agent. The row is keyed by a cluster name and a
 * server name, and it holds cached copies of that server's attributes. Most getters follow the
 * same lazy path. They ask needsFetch whether the field for an attribute key is due. If so, they
 * read the value through getValue using the cluster name, server name, a folder path and an
 * attribute name, store it, and record it with haveCachedValue. When a read fails, a previously
 * cached value is returned instead of the error. The two name setters validate SNMP string input,
 * and the up/down state is set only by setServerState.
 */
package weblogic.management.snmp.agent;

import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;

public class ServerEntry extends BaseTableEntry {

    private static final boolean debug = false;

    // Server States
    static final int SERVER_UP = 1;
    /**
     * setServerState maps true to SERVER_UP (1) and false to this value (2); these are the only
     * two values it produces.
     */
    static final int SERVER_DOWN = 2;

    /**
     * Cache keys handed to needsFetch and haveCachedValue, one per lazily fetched attribute; the
     * getter and its key must use the same constant.
     */
    private static final String SERVER_HOST_NAME = "serverHostName";
    private static final String SERVER_LOGIN_ENABLE = "serverLoginEnable";
    private static final String SERVER_VERSION = "serverVersion";
    private static final String SERVER_DATE_TIME_LAUNCHED = "serverDateTimeLaunched";
    private static final String SERVER_UPTIME = "serverUptime";
    private static final String SERVER_SYSTEM_HOME = "serverSystemHome";
    private static final String SERVER_JVM_VENDOR = "serverJVMVendor";
    private static final String SERVER_JVM_VERSION = "serverJVMVersion";
    private static final String SERVER_MAX_HEAP_SPACE = "serverMaxHeapSpace";
    private static final String SERVER_HEAP_USED_PCT = "serverHeapUsedPct";
    private static final String SERVER_QUEUE_LENGTH = "serverQueueLength";
    private static final String SERVER_QUEUE_THROUGHPUT = "serverQueueThroughput";
    private static final String SERVER_NUM_EJB_DEPLOYMENTS = "serverNumEJBDeployments";
    private static final String SERVER_NUM_EJB_BEANS_DEPLOYED = "serverNumEJBBeansDeployed";

    /**
     * Kept and handed back by reference through the accessors below, with no copy and no
     * validation.
     */
    private int[]  instanceOID;

    /**
     * Every fetching getter passes serverClusterName and serverName to getValue as the lookup key,
     * so their values at call time decide which server's attributes are read.
     */
    protected String serverClusterName;
    protected String serverName;
    protected String serverHostName;
    /**
     * Not fetched through getValue; it changes only through setServerState or direct access by
     * subclasses.
     */
    protected Integer serverState;
    protected Integer serverLoginEnable;
    protected String serverVersion;
    protected String serverDateTimeLaunched;
    protected String serverUptime;

    protected String serverSystemHome;
    protected String serverJVMVendor;
    protected String serverJVMVersion;
    protected Integer serverMaxHeapSpace;
    protected Integer serverHeapUsedPct;
    protected Integer serverQueueLength;
    protected Integer serverQueueThroughput;

    protected Integer serverNumEJBDeployments;
    protected Integer serverNumEJBBeansDeployed;

    /**
     * Holds the reference given to setAgentRef; nothing else in this class reads it.
     */
    private BEA_WEBLOGIC_MIB agentName;


    public void setAgentRef(BEA_WEBLOGIC_MIB agent) {
        agentName = agent;
    }

    public int[] getInstanceOID() {
        return instanceOID;
    }


    public void setInstanceOID(int[] instanceOID) {
        this.instanceOID = instanceOID;
    }

    public int[] computeInstanceOID() {
        return null;
    }

    public String getServerClusterName() throws AgentSnmpException {
        return serverClusterName;
    }

    /**
     * Accepts only an SnmpString whose object is a non-null string of 1 to 16 characters. The
     * checks rely on the AgentUtil throw helpers not returning, since the cast and length call
     * follow them directly.
     */
    public void setServerClusterName(SnmpVar newVal) throws AgentSnmpException {
        if (!(newVal instanceof SnmpString)) {
            AgentUtil.throwGenErr();
        }
        String newStrVal = (String)newVal.getVarObject();
        if (newStrVal == null) {
            AgentUtil.throwBadValue();
        }
        // Example: "cluster1" has 8 characters and is stored. An empty string (length 0) or a
        // 17-character name is rejected as a bad value, and the old name stays.
        if (newStrVal.length() < 1 || newStrVal.length() > 16) {
            AgentUtil.throwBadValue();
        }
        serverClusterName = newStrVal;
    }

    public String getServerName() throws AgentSnmpException {
        return serverName;
    }

    /**
     * Returns the server name of this entry.
     */
    protected String getEntryServerName() {
        // Returns the same field as getServerName but declares no AgentSnmpException, so callers
        // need not handle it.
        return serverName;
    }


    /**
     * Same rules as setServerClusterName: wrong type gives a general error, and a null value or a
     * length outside 1 to 16 gives a bad value.
     */
    public void setServerName(SnmpVar newVal) throws AgentSnmpException {
        if (!(newVal instanceof SnmpString)) {
            AgentUtil.throwGenErr();
        }
        String newStrVal = (String)newVal.getVarObject();
        if (newStrVal == null) {
            AgentUtil.throwBadValue();
        }
        if (newStrVal.length() < 1 || newStrVal.length() > 16) {
            AgentUtil.throwBadValue();
        }
        serverName = newStrVal;
    }


    public String getServerHostName() throws AgentSnmpException {
        // The same flag goes to needsFetch and to haveCachedValue. Among these getters, only the
        // version, system home, JVM vendor and JVM version getters pass true, and the base class
        // decides what the flag changes.
        boolean fetch = false;
        if (needsFetch(SERVER_HOST_NAME, fetch)) {
            try {
                // The cast assumes getValue returns a String for this attribute; any other type
                // fails with ClassCastException, which neither catch clause handles.
                serverHostName = (String)getValue(serverClusterName, serverName, "Server", "Hostname");
                haveCachedValue(SERVER_HOST_NAME, fetch);
            } catch (AgentNoNextObject anno) {
                // AgentNoNextObject is passed on unchanged instead of falling into the
                // cached-value fallback below.
                throw anno;
            } catch (AgentSnmpException ane) {
                // If an earlier fetch succeeded, the error is dropped and the stale cached host
                // name is returned; only a first failed fetch reaches the caller.
                if (serverHostName == null) {
                    throw ane;
                }
            }
        }
        return serverHostName;
    }


    public Integer getServerState() throws AgentSnmpException {
        return serverState;
    }

    /**
     * Package-private, so state changes come from code in this package rather than from SNMP set
     * requests.
     */
    void setServerState(boolean newState) {
        if (newState) {
            serverState = new Integer(SERVER_UP);
        }
        else {
            serverState = new Integer(SERVER_DOWN);
        }
    }


    public Integer getServerLoginEnable() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_LOGIN_ENABLE, fetch)) {
            try {
                // The login flag is expected back from getValue as an Integer; the same fallback
                // to the last cached value applies on error.
                serverLoginEnable = (Integer)getValue(serverClusterName, serverName, "Server", "LoginEnable");
                haveCachedValue(SERVER_LOGIN_ENABLE, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverLoginEnable == null) {
                    throw ane;
                }
            }
        }
        return serverLoginEnable;
    }

    public String getServerVersion() throws AgentSnmpException {
        // One of the four getters that pass true to both needsFetch and haveCachedValue.
        boolean fetch = true;
        if (needsFetch(SERVER_VERSION, fetch)) {
            try {
                serverVersion = (String)getValue(serverClusterName, serverName, "Server", "ServerVersion");
                haveCachedValue(SERVER_VERSION, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverVersion == null) {
                    throw ane;
                }
            }
        }
        return serverVersion;
    }

    public String getServerDateTimeLaunched() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_DATE_TIME_LAUNCHED, fetch)) {
            try {
                serverDateTimeLaunched = (String)getValue(serverClusterName, serverName, "Server", "DateTimeLaunched");
                // needsFetch gets the local false, while haveCachedValue receives the literal true
                // rather than the local flag.
                haveCachedValue(SERVER_DATE_TIME_LAUNCHED, true);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverDateTimeLaunched == null) {
                    throw ane;
                }
            }
        }
        return serverDateTimeLaunched;
    }

    public String getServerUptime() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_UPTIME, fetch)) {
            try {
                // The attribute is read under the name "UpTime", and the value is kept as a
                // String, not as a number.
                serverUptime = (String)getValue(serverClusterName, serverName, "Server", "UpTime");
                haveCachedValue(SERVER_UPTIME, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverUptime == null) {
                    throw ane;
                }
            }
        }
        return serverUptime;
    }


    public String getServerSystemHome() throws AgentSnmpException {
        boolean fetch = true;
        if (needsFetch(SERVER_SYSTEM_HOME, fetch)) {
            try {
                serverSystemHome = (String)getValue(serverClusterName, serverName, "Server", "SystemHome");
                haveCachedValue(SERVER_SYSTEM_HOME, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverSystemHome == null) {
                    throw ane;
                }
            }
        }
        return serverSystemHome;
    }

    public String getServerJVMVendor() throws AgentSnmpException {
        boolean fetch = true;
        if (needsFetch(SERVER_JVM_VENDOR, fetch)) {
            try {
                serverJVMVendor = (String)getValue(serverClusterName, serverName, "Server", "JVMVendor");
                haveCachedValue(SERVER_JVM_VENDOR, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverJVMVendor == null) {
                    throw ane;
                }
            }
        }
        return serverJVMVendor;
    }

    public String getServerJVMVersion() throws AgentSnmpException {
        boolean fetch = true;
        if (needsFetch(SERVER_JVM_VERSION, fetch)) {
            try {
                serverJVMVersion = (String)getValue(serverClusterName, serverName, "Server", "JVMVersion");
                haveCachedValue(SERVER_JVM_VERSION, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverJVMVersion == null) {
                    throw ane;
                }
            }
        }
        return serverJVMVersion;
    }

    public Integer getServerMaxHeapSpace() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_MAX_HEAP_SPACE, fetch)) {
            try {
                // Unlike the other Integer getters, this value arrives as a String and is parsed.
                // For example, "268435456" becomes 268435456, while a non-numeric string throws
                // NumberFormatException, which no catch clause here handles.
                serverMaxHeapSpace = new Integer((String)getValue(serverClusterName, serverName, "Server",
                                                                  "MaximumHeapSpace"));
                haveCachedValue(SERVER_MAX_HEAP_SPACE, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                // Example: the first call stores 512; if a later fetch throws AgentSnmpException,
                // 512 is returned again. If the first fetch throws, the exception reaches the
                // caller.
                if (serverMaxHeapSpace == null) {
                    throw ane;
                }
            }
        }
        return serverMaxHeapSpace;
    }

    public Integer getServerHeapUsedPct() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_HEAP_USED_PCT, fetch)) {
            try {
                // Read under the attribute name "UsedHeapSpacePct" and cast directly to Integer,
                // with no parsing step.
                serverHeapUsedPct = (Integer)getValue(serverClusterName, serverName, "Server", "UsedHeapSpacePct");
                haveCachedValue(SERVER_HEAP_USED_PCT, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverHeapUsedPct == null) {
                    throw ane;
                }
            }
        }
        return serverHeapUsedPct;
    }

    public Integer getServerQueueLength() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_QUEUE_LENGTH, fetch)) {
            try {
                // Queue length is read fresh or from cache under the same rules as the other
                // attributes; getValue must return an Integer.
                serverQueueLength = (Integer)getValue(serverClusterName, serverName, "Server", "QueueLength");
                haveCachedValue(SERVER_QUEUE_LENGTH, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverQueueLength == null) {
                    throw ane;
                }
            }
        }
        return serverQueueLength;
    }

    public Integer getServerQueueThroughput() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_QUEUE_THROUGHPUT, fetch)) {
            try {
                // Read from the "Server" folder as "QueueThroughput" and kept as an Integer, like
                // queue length.
                serverQueueThroughput = (Integer)getValue(serverClusterName, serverName, "Server", "QueueThroughput");
                haveCachedValue(SERVER_QUEUE_THROUGHPUT, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverQueueThroughput == null) {
                    throw ane;
                }
            }
        }
        return serverQueueThroughput;
    }


    // EJB Info
    public Integer getServerNumEJBDeployments() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_NUM_EJB_DEPLOYMENTS, fetch)) {
            try {
                // Both EJB getters read the attribute "DeployCount"; only the folder path differs,
                // deployment folder here and deployed-beans folder in the next getter.
                serverNumEJBDeployments = (Integer)getValue(serverClusterName, serverName,
                                                            "DistributedObjects/EJBManager/EJBDeploymentFolder",
                                                            "DeployCount");
                haveCachedValue(SERVER_NUM_EJB_DEPLOYMENTS, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                if (serverNumEJBDeployments == null) {
                    throw ane;
                }
            }
        }
        return serverNumEJBDeployments;
    }

    public Integer getServerNumEJBBeansDeployed() throws AgentSnmpException {
        boolean fetch = false;
        if (needsFetch(SERVER_NUM_EJB_BEANS_DEPLOYED, fetch)) {
            try {
                // Reads "DeployCount" under the deployed-beans folder, so it counts deployed beans
                // rather than deployments.
                serverNumEJBBeansDeployed = (Integer)getValue(serverClusterName, serverName,
                                                              "DistributedObjects/EJBManager/EJBDeployedBeansFolder",
                                                              "DeployCount");
                haveCachedValue(SERVER_NUM_EJB_BEANS_DEPLOYED, fetch);
            } catch (AgentNoNextObject anno) {
                throw anno;
            } catch (AgentSnmpException ane) {
                // As in every fetching getter, a failure after one successful fetch returns the
                // last cached count instead of an error.
                if (serverNumEJBBeansDeployed == null) {
                    throw ane;
                }
            }
        }
        // May return null only if needsFetch reports no fetch is due before any value was ever
        // stored.
        return serverNumEJBBeansDeployed;
    }
}
