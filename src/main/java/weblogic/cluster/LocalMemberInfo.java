/*
 * Keeps the local member's offers and the announcements it multicasts. announce updates memInfo,
 * then sendAnnouncement builds an Announcement, stores it in a two-slot ring log, sends it, and
 * puts its sequence number in the heartbeat through ClusterManager.replaceItem. When another
 * member NAKs, resendAnnouncements resends logged announcements from the requested sequence
 * number, or sends a StateDump of all offers if that number is older than the log, with dumps
 * throttled by the backoff in sendStateDumpNow. It also reports counters and the member list as
 * managed properties.
 */
package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;

import java.io.IOException;

import javax.naming.NamingException;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.TreeDef;
import weblogic.kernel.Kernel;
import weblogic.logging.LogOutputStream;
import weblogic.rjvm.JVMID;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.model.I18nStringDef;

/** Data associated with the local member of the cluster.
 */

class LocalMemberInfo extends ManagedObject implements TreeDef {

    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------

    // Number of past announcements to be stored
    private static final int ANNOUNCEMENT_LOG_SIZE = 2;

    /**
     * After a send or resend, NAKs for a sequence number at or above lastSeqNoResent are ignored
     * for this many milliseconds.
     */
    private static final int RESEND_BLOCKING_INTERVAL_MILLIS = 2000;
    /**
     * 1,200,000 ms; a dump requested this long after the scheduled time resets the dump backoff.
     */
    private static final long STATEDUMP_RESET_TIME = 20 * 60 * 1000; // 20 minutes

    //--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    LocalMemberInfo(JVMID memID, MemberAttributes attrs, TMSocket sock) {
        memInfo = new MemberInfo(memID, attrs);
        this.sock = sock;
        log = new Announcement[ANNOUNCEMENT_LOG_SIZE];
        head = 0;
        size = 0;
        headSeqNo = 0;
        lastResendTime = 0;
        numResent = 0;
    }

    //--------------------------------------------------------------------
    // Accessors
    //--------------------------------------------------------------------

    ClusterMemberInfo getClusterMemberInfo() {
        // Kernel info is refreshed on every call, so callers always read current values.
        memInfo.setKernelInfo(Kernel.getKernelInfo());
        return memInfo;
    }

    //--------------------------------------------------------------------
    // Announcement stuff
    //--------------------------------------------------------------------

    // Put an announcement it to the announcement log.
    private void LogAnnouncement(Announcement a) {

        // Ring log: log[head] is the oldest entry and has sequence number headSeqNo. When full,
        // the oldest slot is overwritten and head moves on; for example slots holding 0 and 1 with
        // head 0 become 2 and 1 with head 1 and headSeqNo 1.
        if (size == ANNOUNCEMENT_LOG_SIZE) {
            // Chuck out an item from the front of the queue to make room.
            log[head] = a;
            head = (head + 1) % ANNOUNCEMENT_LOG_SIZE;
            ++headSeqNo;
        } else {
            // Room in the queue
            log[head + size] = a;
            // head is still 0 while the log is filling, so head + size stays below
            // ANNOUNCEMENT_LOG_SIZE.
            ++size;
        }

    }

    /**
     * Synchronized so updating offers, logging and sending cannot interleave with
     * resendAnnouncements.
     */
    synchronized void announce(Collection offersToRetract,
                               Collection offersToAdd)
    {
        memInfo.processAnnouncement(offersToRetract, offersToAdd);
        sendAnnouncement(offersToRetract, offersToAdd);
    }


    synchronized void announce(ServiceRetract offerToRetract,
                               ServiceOffer offerToAdd)
                              throws NamingException
    {
        // processOffer may throw NamingException, and then nothing is logged or sent.
        memInfo.processOffer(offerToRetract, offerToAdd);
        // An absent retract or offer is passed as null, not as an empty list.
        ArrayList offersToRetract = null;
        if (offerToRetract != null) {
            offersToRetract = new ArrayList();
            offersToRetract.add(offerToRetract);
        }
        ArrayList offersToAdd = null;
        if (offerToAdd != null) {
            offersToAdd = new ArrayList();
            offersToAdd.add(offerToAdd);
        }
        sendAnnouncement(offersToRetract, offersToAdd);
    }

    // Send out an announcement.
    private void sendAnnouncement(Collection offersToRetract, Collection offersToAdd)
    {
        Announcement a = new Announcement(offersToRetract, offersToAdd);
        // Only the announcement with sequence number 0 carries the attributes; later ones leave
        // them unset.
        if (a.seqNo() == 0) {
            // first announcement carries the member attributes
            a.setAttributes(memInfo.attributes());
        }

        if ( ClusterMain.debugLevel > 0 ) {
            ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("Sending ")
                                 .append(a).toString());
        }

        // Logged before sending, so an announcement whose send failed can still be resent on a
        // NAK.
        LogAnnouncement(a);

        try {
            sock.send(a);
        } catch (IOException x) {
            ((LogOutputStream)ClusterMain.log).error("Multicast socket send error: service announcement", x);
        }

        // Put the current sequence number in the heartbeat
        ClusterManager.theOne().replaceItem(new LastSeqNoHBI(a.seqNo()));

        // Don't resend past announcements
        lastResendTime = System.currentTimeMillis();
        // Marks the new announcement as just sent, so a NAK for it arriving within the blocking
        // interval is ignored.
        lastSeqNoResent = a.seqNo();
    }

    // Resend any announcements past lastSeqNo.
    synchronized void resendAnnouncements(int lastSeqNo) {
        // Example: lastSeqNoResent 5 and lastResendTime 1000; a NAK for 5 at 2500 is ignored, a
        // NAK for 4 at 2500 or for 5 at 3100 goes on.
        long currentTime = System.currentTimeMillis();
        // Ignore repeated requests within the blocking interval.
        if (lastSeqNo >= lastSeqNoResent && currentTime - lastResendTime <= RESEND_BLOCKING_INTERVAL_MILLIS) {
            return;
        }

        // See how far back in the log we need to go.
        lastResendTime = currentTime;
        // Position of the requested announcement in the log; with headSeqNo 7, a NAK for 8 gives 1
        // and one resend, and a NAK for 6 gives -1 and a state dump.
        int resendPos = lastSeqNo - headSeqNo;
        if ( resendPos < 0) {
            // Send a state dump.
            if (!sendStateDumpNow()) return;
            // With lastSeqNoResent 0, any NAK within the blocking interval is ignored.
            lastSeqNoResent = 0; // force reset
            // The dump carries the next sequence number to be used, so the receiver can resume
            // from there.
            StateDump sd = new StateDump(Announcement.nextSeqNo(),
                                         memInfo.allOffers(),
                                         memInfo.attributes());
            if ( ClusterMain.debugLevel > 0 ) {
                ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("Sending ")
                                     .append(sd).toString());
            }
            try {
                sock.send(sd);
                // numResent counts state dumps as well as resent announcements.
                ++numResent;
            } catch (IOException x) {
                ((LogOutputStream)ClusterMain.log).error("Multicast socket send error: state dump", x);
            }
            return;
        }

        // Send the desired announcements.
        if (resendPos < size) {
            lastSeqNoResent = lastSeqNo;
            // Resends from the requested position up to the newest entry, mapping positions to
            // slots with the modulo.
            for (int i = resendPos; i < size; ++i) {
                if ( ClusterMain.debugLevel > 0 ) {
                    ((LogOutputStream)ClusterMain.log).info(new StringBuffer().append("Resending ")
                                         .append(log[(head + i) % ANNOUNCEMENT_LOG_SIZE]).toString());
                }
                try {
                    sock.send(log[(head + i) % ANNOUNCEMENT_LOG_SIZE]);
                    ++numResent;
                } catch (IOException x) {
                    ((LogOutputStream)ClusterMain.log).error("Multicast socket send error: announcements resend", x);
                }
            }
            return;
        }
    }

    // If second state dump is requested within some time limit, just ignore it
    private synchronized boolean sendStateDumpNow() {
        long currentTime = System.currentTimeMillis();
        int statedumpMaxDelay = ClusterMain.getMulticastDumpDelayMax();
        // If either configured delay is 0 there is no throttling, and every dump is allowed.
        if (statedumpMaxDelay == 0 || ClusterMain.getMulticastDumpDelayIncrement() == 0) {
            return true;
        }

        // delta 0 means no schedule; the first dump is sent and the next is held until increment
        // plus a random offset of up to 999 ms has passed.
        if (delta == 0) {
            // send the first statedump and schedule next statedump after the delta time
            increment = ClusterMain.getMulticastDumpDelayIncrement();
            delta = currentTime + increment + getRandomOffSet();
            ((LogOutputStream)ClusterMain.log).info("Send first statedump & reschedule after "+(delta-currentTime));
            return true;
        }

        // Checked before the backoff branch; a request more than 20 minutes past the scheduled
        // time clears the schedule, so the next one starts over at the first-dump branch.
        if (currentTime > (delta + STATEDUMP_RESET_TIME)) {
            // reset the schedule
            delta = 0;
            increment = 0;
            // send a statedump
            ((LogOutputStream)ClusterMain.log).info("Send statedump & reset schedule of next one");
            return true;
        }

        // Backoff doubles up to the maximum; with increment 1000 and a maximum of 8000, gaps run
        // 2000, 4000, 8000, 8000, each plus a random offset.
        if (currentTime >= delta) {
            // send another statedump
            if (2*increment <= statedumpMaxDelay) {
                increment = 2*increment;
            } else {
                increment = statedumpMaxDelay;
            }
            delta = currentTime + increment + getRandomOffSet();
            ((LogOutputStream)ClusterMain.log).info("Send statedump again & reschedule after "+(delta-currentTime));
            return true;
        }

        ((LogOutputStream)ClusterMain.log).info("statedump will be sent in "+(delta-currentTime));
        // Too soon since the last dump; the caller sends nothing.
        return false;
    }

    private int getRandomOffSet() {
        // Random offset of 0 to 999 ms, so members asked at the same moment do not all send dumps
        // together.
        return (int)(1000*Math.random());
    }

    void retractAll() {
        memInfo.retractAll();
    }

    MemberAttributes attributes() {
        return memInfo.attributes();
    }

    //--------------------------------------------------------------------
    // Instance data fields
    //--------------------------------------------------------------------

    // MemberInfo for the local member.
    private MemberInfo memInfo;

    // The Announcements we've previously sent.
    private Announcement[] log;
    /**
     * Slot of the oldest logged announcement.
     */
    private int head;
    /**
     * Number of slots in use, from 0 up to ANNOUNCEMENT_LOG_SIZE.
     */
    private int size;
    /**
     * Sequence number of the announcement at log[head].
     */
    private int headSeqNo;
    /**
     * Sequence number from which the last send or resend started; used with lastResendTime to drop
     * repeated NAKs.
     */
    private int lastSeqNoResent;
    private long lastResendTime;

    // The socket to send from
    private TMSocket sock;

    // Number of announcements and state dumps resent.
    private int numResent;
    /**
     * Time in milliseconds after which the next state dump may be sent; 0 means no schedule is
     * running.
     */
    private long delta;
    /**
     * Current backoff step for state dumps, capped at the configured maximum.
     */
    private int increment;


    //--------------------------------------------------------------------
    // TreeDef stuff
    //--------------------------------------------------------------------

    private static final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo(
            "AnnouncementsSent",
            "Number of announcements sent",
            "Number of announcements the server has sent",
            2,
            0,
            null,
            null),
        new ManagedPropertyInfo(
            "AnnouncementsResent",
            "Number of announcements resent",
            "Number of announcements the server has resent",
            2,
            0,
            null,
            null),
        new ManagedPropertyInfo(
            "Members",
            "Other members",
            "The other members of the cluster the server knows",
            2,
            0,
            null,
            null)};
    
    /**
     * No class display name is given.
     */
    public I18nStringDef getClassDisplayName() throws RemoteException {
        return null;
    }

    public I18nStringDef getInstanceDisplayName() throws RemoteException {
        // Displays the member by the name in its attributes.
        return I18nString.create(memInfo.attributes().name);
    }


    /**
     * No child nodes; the member is a leaf in the management tree.
     */
    public TreeDef[] getChildNodes()
    throws RemoteException
    {
        return null;
    }

    public I18nStringDef getNodeDisplayName()
    throws RemoteException
    {
        return getInstanceDisplayName();
    }

    public boolean getDisplayDescending() { return false; }
    
    private static MetaData moMetaData = new MetaData(I18nString.create("LocalMemberInfo"),
                                                     "/weblogic/admin/images/t3ServerLocal.gif",
                                                     null);

    /*
     * Return meta data for the manage object.
     */
    protected MetaData getManagedObjectMetaData() {
        return moMetaData;
    }

    /*
     * Return the properties that for this object.
     */
    public BaseManagedPropertyDef[] getManagedProperties()
    throws RemoteException
    {
        BaseManagedPropertyDef[] props = new BaseManagedPropertyDef[3];
        // Reports Announcement.nextSeqNo() as the count of announcements sent.
        props[0] = new InfoManagedProperty(knownProps[0], new Integer(Announcement.nextSeqNo()));
        props[1] = new InfoManagedProperty(knownProps[1], new Integer(numResent));
        // This server comes first in the cluster's members; the others follow.
        Object[] all = ClusterManager.theOne().getClusterMembers().toArray();
        // The result has one entry fewer than the collection, and each entry is the string form of
        // a member's attributes.
        String[] members = new String[all.length - 1];
        for (int k = 1; k < all.length; k++) members[k - 1] = ((MemberInfo)all[k]).attributes().toString();
        props[2] = new InfoManagedProperty(knownProps[2], members);
        return props;
    }
}
