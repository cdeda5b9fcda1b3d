/*
 * Runs the cluster heartbeat and routes incoming cluster messages to per-member state held in
 * memStash. initialize builds the singleton with its sockets, tree manager and member stash; start
 * hands the member socket to the kernel, schedules this object as both the Schedulable and the
 * Triggerable of a trigger that fires every PERIOD_LENGTH_MILLIS, and sends an empty announcement;
 * shutdown cancels that trigger and closes the sockets. Each firing multicasts a copy of
 * currentHeartbeat with fresh kernel info, then checks member timeouts. The receive methods run
 * under systemUser, look up the sender with memStash.find, apply the message, then call
 * memStash.done.
 */
package weblogic.cluster;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;

import javax.naming.NamingException;

import weblogic.common.internal.ThreadStorage;
import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.kernel.Kernel;
import weblogic.logging.LogOutputStream;
import weblogic.rjvm.JVMID;
import weblogic.time.common.Schedulable;

/** Heartbeat mechanism for clustering.
 * And a singleton object from which other part of the cluster
 * module can send and receive messages to/from the rest of the cluster. */
public class ClusterManager implements weblogic.time.common.Schedulable,
                                       weblogic.time.common.Triggerable {

    /** Tell ClusterManager to initialize itself.  This must be called
     * before trying to call theOne(). */
    static void initialize(String clusterName,
                           String groupIP,
                           String localIP,
                           int port,
                           byte ttl,
                           MemberAttributes attributes)
                          throws IOException
    {
        // Each call builds a new instance and replaces the static reference; until the first call,
        // theOne returns null.
        theClusterManager = new ClusterManager(clusterName, groupIP, localIP, port, ttl, attributes);
    }

    /** Get the singleton ClusterManager object.  The serverside cluster
     * services should be initializing this object through the ClusterMain
     * interface by calling initialize before calling this. */
    public static ClusterManager theOne() { return theClusterManager; }


    //--------------------------------------------------------------------
    // Private fields
    //--------------------------------------------------------------------
    static final int PERIOD_LENGTH_MILLIS = 10000;
    static final int IDLE_PERIODS_UNTIL_TIMEOUT = 3;

    // The TDMSocket we use to receive datagrams on.
    private TDMSocket dgmSock;

    // The TMSocket we use for communication among members.
    private TMSocket mSock;

    /**
     * Template of items that other cluster code keeps through addItem, removeItem and replaceItem;
     * trigger sends a copy, so the per-send kernel info item never accumulates here.
     */
    private Heartbeat currentHeartbeat;

    // The Trigger we use to trigger sending of Heartbeat messages.
    private weblogic.time.server.ScheduledTrigger trigger;


    //--------------------------------------------------------------------
    // Internal Methods
    //--------------------------------------------------------------------

    // Constructor
    private ClusterManager(final String clusterName,
                           String groupIP,
                           String localIP,
                           int port, byte ttl,
                           MemberAttributes attributes)
                          throws IOException
    {
        // get resources
        this.clusterName = clusterName;
        // Captures the user of the thread that constructs the manager; shutdown and the receive
        // methods push it so their work runs under this identity and not under the caller's.
        systemUser = weblogic.common.internal.ThreadStorage.current().getUser();

        // Create the datagram socket and stub objects we'll be
        // communicating over the wire with.
        try {
            // Multicast socket bound to the group and local address; the TTL limits how many hops
            // the datagrams travel, and the socket timeout is set to 30000 ms.
            this.dgmSock = new TDMSocketIPM(groupIP, localIP, port);
            this.dgmSock.setTTL(ttl);
            this.dgmSock.setSoTimeout(30000);
            // localMemberID is a field initializer, so it already holds JVMID.localID() when the
            // constructor body reaches this line.
            this.mSock = new TMSocket(this.dgmSock,
                                      localMemberID,
                                      ClusterMain.getMulticastSendDelay(),
                                      ClusterMain.getMaxMulticastSendDelay());
        } catch (IOException x) {
            // Closes whichever socket was opened before the failure; callers then see only this
            // new IOException and its fixed message.
            if (mSock != null) mSock.close();
            if (dgmSock != null) dgmSock.close();
            throw new IOException("Unable to create a multicast socket for clustering");
        }

        // Initialize private vars.
        currentHeartbeat = new Heartbeat();
        trigger = null;
        // memStash gets mSock, so it can only be built after the socket block above has succeeded.
        treeMgr = new TreeManager(new BasicConflictHandler());
        memStash = new MemberStash(localMemberID, attributes, mSock);
    }

    // Start the cluster heartbeat functionality.
    void start() {
        // setup the TMSocket to deliver messages to us
        weblogic.cluster.replication.ReplicationManager.initialize();
        // mSock is run on a kernel execute thread before its start call.
        weblogic.kernel.Kernel.execute(mSock);
        mSock.start();

        // Start the heartbeat
        trigger = new weblogic.time.server.ScheduledTrigger(this, this,
            weblogic.time.common.internal.TimeEventGenerator.getHighPriorityOne());
        ((weblogic.time.common.internal.ScheduledTrigger)trigger).setRunInThread(true);
        // A scheduling failure becomes an AssertionError, so start does not return normally
        // without a heartbeat trigger.
        try {
            ((weblogic.time.common.internal.ScheduledTrigger)trigger).schedule();
        } catch (weblogic.time.common.TimeTriggerException x) {
            throw new weblogic.utils.AssertionError("Error setting up cluster heartbeat trigger");
        }

        try {
            // The casts select the single-offer overload; with both arguments null no offer
            // changes, but an announcement is still sent, and if it is the first one
            // sendAnnouncement attaches the member attributes.
            announce((ServiceRetract)null, (ServiceOffer)null);
        } catch (NamingException x) {
            ((LogOutputStream)ClusterMain.log).error("Error in announcing a null offer", x);
        }
    }

    // Stop the cluster heartbeat functionality and close the sockets.
    void shutdown() {
        // pushUser and popUser bracket the work so ThreadStorage's user stack is restored even if
        // closing the sockets throws.
        ThreadStorage ts = ThreadStorage.current();
        try {
            ts.pushUser(systemUser);
            // trigger stays null when start never ran, so shutdown still works after initialize
            // alone.
            if (trigger != null) {
                try {
                    trigger.cancel();
                } catch (weblogic.time.common.TimeTriggerException x) {
                    ((LogOutputStream)ClusterMain.log).error("Error shutting down cluster heartbeat trigger", x);
                }
            }
            memStash.shutdown();
            mSock.close();
            dgmSock.close();
        } finally {
            ts.popUser();
        }
    }


    //--------------------------------------------------------------------
    // Schedulable
    //--------------------------------------------------------------------

    public long schedule(long millis) {
        // Next firing time is the given time plus 10000 ms; for example 50000 yields 60000.
        return millis + PERIOD_LENGTH_MILLIS;
    }

    //--------------------------------------------------------------------
    // Triggerable
    //--------------------------------------------------------------------

    public void trigger(Schedulable x) {
        // Send a heartbeat
        try {
            // getClusterMemberInfo refreshes the kernel info from Kernel before returning it, so
            // each heartbeat carries current values.
            ClusterMemberInfo memInfo = memStash.localMember().getClusterMemberInfo();
            // Heartbeat.copy clones the item list under the heartbeat's lock; adding KernelInfoHBI
            // to the copy leaves the template unchanged.
            Heartbeat hb = currentHeartbeat.copy();
            hb.addItem(new KernelInfoHBI(memInfo.kernelInfo()));

            if ( ClusterMain.debugLevel > 1 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("Sending ")
                                   .append(hb).toString());
            }
            // A send failure is logged and does not return early, so checkTimeouts still runs
            // every period.
            mSock.send(hb);
        } catch (IOException ioe) {
            ((LogOutputStream)ClusterMain.log).error("Multicast socket send error: heartbeat", ioe);
        }

        // Check for members which haven't sent anything in a while and time
        // 'em out
        memStash.checkTimeouts();
    }


    //--------------------------------------------------------------------
    // Methods used by the other internal parts of the cluster module
    //--------------------------------------------------------------------
    // Add an item to the heartbeat.
    void addItem(HeartbeatItem item) {
        // Adds even if an equal item is already present; use replaceItem to keep one item per
        // kind.
        currentHeartbeat.addItem(item);
    }

    // Remove an item in the heartbeat.
    void removeItem(HeartbeatItem item) {
        // Removes only the first item that the argument's matches accepts; nothing happens if none
        // matches.
        currentHeartbeat.removeItem(item);
    }

    // Replace an item in the heartbeat.
    void replaceItem(HeartbeatItem item) {
        // Removes the first matching item and appends the argument, so a LastSeqNoHBI, for
        // example, replaces the previous one.
        currentHeartbeat.replaceItem(item);
    }

    // local announce call.
    void announce(Collection offersToRetract,
                  Collection offersToAdd)
    {
        // Collection form used for batches; unlike the single-offer form it declares no
        // NamingException.
        memStash.localMember().announce(offersToRetract, offersToAdd);
    }

    void announce(ServiceRetract offerToRetract,
                  ServiceOffer offerToAdd)
                 throws NamingException
    {
        // Delegates to the local member, which updates its own offers before multicasting the
        // announcement.
        memStash.localMember().announce(offerToRetract, offerToAdd);
    }

    // Receive an announcement.
    void receiveAnnouncement(final JVMID src, final Announcement announcement) {
        ThreadStorage ts = ThreadStorage.current();
        try {
            ts.pushUser(systemUser);
            if ( ClusterMain.debugLevel > 0 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("received ").append(announcement)
                                                    .append(" from ").append(src).toString());
            }
            // The sender's record is looked up, updated from the announcement's sequence number,
            // retracts, offers and attributes, then handed back with done.
            RemoteMemberInfo memInfo = memStash.find(src);
            memInfo.processAnnouncement(announcement.seqNo(),
                                        announcement.retracts(),
                                        announcement.offers(),
                                        announcement.attributes());
            memStash.done(memInfo);
        } finally {
            ts.popUser();
        }
    }

    // Receive a StateDump.
    void receiveStateDump(final JVMID src, final StateDump stateDump) {
        ThreadStorage ts = ThreadStorage.current();
        try {
            ts.pushUser(systemUser);
            if ( ClusterMain.debugLevel > 0 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("received ").append(stateDump)
                                                    .append(" from ").append(src).toString());
            }
            // A state dump gives the sender's full offer set and the next sequence number it will
            // use, so the record can be rebuilt rather than patched.
            RemoteMemberInfo memInfo = memStash.find(src);
            memInfo.processStateDump(stateDump.nextSeqNo(),
                                     stateDump.offers(),
                                     stateDump.attributes());
            memStash.done(memInfo);
        } finally {
            ts.popUser();
        }
    }

    // Receive a heartbeat.
    void receiveHeartbeat(final JVMID src, final Heartbeat heartbeat) {
        ThreadStorage ts = ThreadStorage.current();
        try {
            ts.pushUser(systemUser);
            if ( ClusterMain.debugLevel > 1 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("Received ").append(heartbeat)
                                     .append(" from ").append(src).toString());
                // At debug level above 1 each item is also logged, before any item is processed.
                Iterator it = heartbeat.getItems().iterator();
                while (it.hasNext()) {
                    ((LogOutputStream)ClusterMain.log).info("  " + it.next());
                }
            }
            RemoteMemberInfo memInfo = memStash.find(src);
            Iterator items = heartbeat.getItems().iterator();

            // Items are dispatched by trying casts in order: LastSeqNoHBI, then NAKHBI, then
            // KernelInfoHBI; an item of any other type falls through all three and is ignored.
            while (items.hasNext()) {
                Object item = items.next();
                try {
                    memInfo.processLastSeqNo(((LastSeqNoHBI)item).lastSeqNo());
                } catch (ClassCastException x) {

                    try {
                        // Got a NAK
                        final NAKHBI nak = (NAKHBI)item;
                        // A NAK names the member that should resend; only NAKs for this JVM are
                        // acted on, and the resend runs on another kernel thread so this receive
                        // thread does not wait on the sends.
                        if (localMemberID.equals(nak.memID())) {
                            // The NAK is for us.  Resend 'em
                            Kernel.execute(new ExecuteRequest() {
                                // The local member and NAK sequence number are captured when the
                                // request is built, not when it runs.
                                private LocalMemberInfo local = memStash.localMember();
                                private int seq = nak.seqNo();

                                public void execute(ExecuteThread thread) {
                                    local.resendAnnouncements(seq);
                                }
                            });
                        }
                    } catch (ClassCastException e) {

                        try {
                            memInfo.processKernelInfo(((KernelInfoHBI)item).kernelInfo());
                        } catch (ClassCastException ce) {

                            // Should never happen
                        }
                    }
                }
            }
            // If an exception escapes the loop, the catch below logs it and done is not reached
            // for this record.
            memStash.done(memInfo);
        } catch (Exception e) {
            ((LogOutputStream)ClusterMain.log).error("Error in ClusterManager.receiveHeartbeat()", e);
        } finally {
            ts.popUser();
        }
    }

    public void memberPresent(final JVMID id) {
        ThreadStorage ts = ThreadStorage.current();
        try {
            ts.pushUser(systemUser);
            if ( ClusterMain.debugLevel > 0 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("memberPresent ").append(id).toString());
            }
            // Only the find and done pair runs; no message is applied to the member's record.
            RemoteMemberInfo memInfo = memStash.find(id);
            memStash.done(memInfo);
        } finally {
            ts.popUser();
        }
    }

    public void addClusterMembersListener(ClusterMembersChangeListener listener) {
        memStash.addClusterMembersListener(listener);
    }

    public void removeClusterMembersListener(ClusterMembersChangeListener listener) {
        memStash.removeClusterMembersListener(listener);
    }

    void fireClusterMembersChangeEvent(ClusterMemberInfo member, int type) {
        memStash.fireClusterMembersChangeEvent(member, type);
    }

    /**
     * LocalMemberInfo.getManagedProperties reads this collection and skips its first entry.
     */
    public Collection getClusterMembers() {
        return memStash.getClusterMembers();
    }


    //--------------------------------------------------------------------
    // Instance Data Fields
    //--------------------------------------------------------------------

    private static ClusterManager theClusterManager = null;

    // local JVM ID
    private JVMID localMemberID = JVMID.localID();

    // Tree manager
    TreeManager treeMgr;

    // local & remote members
    MemberStash memStash;

    // Cluster name
    String clusterName;

    // The server's identity while starting up
    weblogic.security.acl.internal.AuthenticatedUser systemUser;
}
