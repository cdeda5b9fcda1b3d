package weblogic.cluster;

import java.io.IOException;
import java.util.Hashtable;

import javax.naming.NamingException;

import weblogic.common.internal.LogOutputStream;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.rmi.internal.OIDManager;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.T3SrvrMO;

/** The server's entry to clustering: its settings, joining at start-up and leaving. */
public final class ClusterMain {
    private static final String P = "weblogic.cluster.";

    public static final BooleanProperty clusterEnableProp =
        new BooleanProperty(P + "enable", "Whether this server joins a cluster", false);
    public static final StringProperty clusterNameProp =
        new StringProperty(P + "name", "Name of the cluster this server joins", "mycluster");
    static final StringProperty multicastAddressProp =
        new StringProperty(P + "multicastAddress", "Multicast group of the cluster", "237.0.0.1");
    static final StringProperty interfaceAddressProp =
        new StringProperty(P + "interfaceAddress", "Network interface for multicast (empty: default)", "");
    /**
     * The range 1..65535 covers every valid UDP port.
     */
    static final IntegerProperty multicastPortProp =
        new IntegerProperty(P + "multicastPort", "Multicast port of the cluster", 7001, 1, 65535);
    /**
     * A TTL of 1 keeps packets on the local subnet, and 0 keeps them on the sending host.
     */
    static final IntegerProperty multicastTTLProp =
        new IntegerProperty(P + "multicastTTL", "Time-to-live of multicast packets", 1, 0, 255);
    /**
     * The range 1..100 means a weight of 0 is refused.
     */
    static final IntegerProperty weightProp =
        new IntegerProperty(P + "weight", "Load-balancing weight of this server", 100, 1, 100);
    static final StringProperty loadAlgorithmProp =
        new StringProperty(P + "loadAlgorithm", "Default load-balancing algorithm (round-robin, random, weight-based)", "round-robin");
    static final IntegerProperty sendDelayProp =
        new IntegerProperty(P + "multicastSendDelay", "Milliseconds between multicast fragments", 3, 0, 100);
    static final IntegerProperty maxSendDelayProp =
        new IntegerProperty(P + "maxMulticastSendDelay", "Longest wait (ms) before a multicast fragment", 100, 0, 10000);
    static final IntegerProperty dumpDelayMaxProp =
        new IntegerProperty(P + "multicastDumpDelayMax", "Longest wait (ms) between state dumps (0: no limit)", 0, 0, Integer.MAX_VALUE);
    static final IntegerProperty dumpDelayIncrementProp =
        new IntegerProperty(P + "multicastDumpDelayIncrement", "First wait (ms) between state dumps (0: no limit)", 0, 0, Integer.MAX_VALUE);
    static final IntegerProperty debugLevelProp =
        new IntegerProperty(P + "debugLevel", "Cluster debug output (0 none .. 3 every fragment)", 0, 0, 3);

    /**
     * This is replaced by the server's log when clustering is enabled and one is passed.
     */
    public static LogOutputStream log = new LogOutputStream("Cluster");
    /**
     * It is copied from debugLevelProp only when clustering is enabled, and otherwise stays 0.
     */
    public static int debugLevel = 0;

    /**
     * This is set only after ClusterManager.initialize succeeds. start, leaveCluster and offer do
     * nothing while it is false.
     */
    private static boolean inCluster = false;
    private static String dnsName;

    public static void declareProperties(Config cp) throws ConfigurationException {
        cp.addProperty(clusterEnableProp);
        cp.addProperty(clusterNameProp);
        cp.addProperty(multicastAddressProp);
        cp.addProperty(interfaceAddressProp);
        cp.addProperty(multicastPortProp);
        cp.addProperty(multicastTTLProp);
        cp.addProperty(weightProp);
        cp.addProperty(loadAlgorithmProp);
        cp.addProperty(sendDelayProp);
        cp.addProperty(maxSendDelayProp);
        cp.addProperty(dumpDelayMaxProp);
        cp.addProperty(dumpDelayIncrementProp);
        cp.addProperty(debugLevelProp);
    }

    /** Sets up the cluster manager when clustering is enabled, its member under the server's mo; start() then joins. */
    public static void initialize(String name, BaseManagedObjectDef mo, int port, String adminInfo,
                                  LogOutputStream serverLog, String clusterName, String dns) {
        // It is stored before the enable check, so getDNSName answers even when the server is not
        // clustered.
        dnsName = dns;
        // With clustering off, nothing else is set up and inCluster stays false.
        if (!clusterEnableProp.getValue()) return;
        if (serverLog != null) log = serverLog;
        debugLevel = debugLevelProp.getValue();
        MemberAttributes attrs = new MemberAttributes(name, clusterName, dns, port, adminInfo, getLoadBalancingWeight());
        try {
            // If this throws IOException, inCluster stays false and the server runs outside the
            // cluster.
            ClusterManager.initialize(clusterName, getAddress(), interfaceAddressProp.getValue(),
                multicastPortProp.getValue(), (byte)multicastTTLProp.getValue(), attrs);
            inCluster = true;
            ((T3SrvrMO)mo).addMO(ClusterManager.theOne().memStash.localMember());
            log.info("Joining cluster " + clusterName + " on " + getAddress() + ":" + multicastPortProp.getValue());
        } catch (IOException e) {
            log.error("Unable to join cluster " + clusterName, e);
        }
    }

    public static void start() {
        if (inCluster) ClusterManager.theOne().start();
    }

    public static void leaveCluster(String reason) {
        // A second call, or a call on an unclustered server, does nothing.
        if (!inCluster) return;
        // It is cleared before shutdown, so offers made meanwhile are no longer announced.
        inCluster = false;
        log.info("Leaving cluster " + getName() + ": " + reason);
        ClusterManager.theOne().shutdown();
    }

    public static boolean inCluster() { return inCluster; }

    /** This member's offers, by name. */
    private static final Hashtable offers = new Hashtable();

    /**
     * Offers what this member bound under name (a remote object as its stub) to the cluster-wide
     * naming tree, in place of its earlier offer under that name.
     */
    public static void offer(String name, Object service) throws NamingException {
        // Outside a cluster the offer is dropped, not recorded, so joining later does not announce
        // it.
        if (!inCluster) return;
        try {
            // If this throws, the earlier offer under name stays recorded and announced.
            service = OIDManager.getOIDManager().replaceObject(service);
        } catch (IOException e) {
            NamingException ne = new NamingException("Cannot offer " + name + " to the cluster: " + e);
            ne.setRootCause(e);
            throw ne;
        }
        ServiceOffer o = new ServiceOffer(name, service);
        // The old offer under name is retracted in the same announce call, so members never hold
        // both.
        ServiceOffer old = (ServiceOffer)offers.put(name, o);
        ClusterManager.theOne().announce(old == null ? null : new ServiceRetract(old), o);
    }

    /** Withdraws this member's offer under name, if it made one. */
    public static void retract(String name) throws NamingException {
        // The offer is removed from the record even outside a cluster, but a retract is announced
        // only while in one.
        ServiceOffer old = (ServiceOffer)offers.remove(name);
        if (inCluster && old != null) ClusterManager.theOne().announce(new ServiceRetract(old), null);
    }

    /**
     * This is null when clustering is disabled, whatever the name property holds.
     */
    public static String getName() { return clusterEnableProp.getValue() ? clusterNameProp.getValue() : null; }

    public static String getAddress() { return multicastAddressProp.getValue(); }

    public static int getLoadBalancingWeight() { return weightProp.getValue(); }

    public static String getDNSName() { return dnsName; }

    public static String getDefaultLoadAlgorithm() { return loadAlgorithmProp.getValue(); }

    public static int getMulticastSendDelay() { return sendDelayProp.getValue(); }

    public static int getMaxMulticastSendDelay() { return maxSendDelayProp.getValue(); }

    public static int getMulticastDumpDelayMax() { return dumpDelayMaxProp.getValue(); }

    public static int getMulticastDumpDelayIncrement() { return dumpDelayIncrementProp.getValue(); }
}
