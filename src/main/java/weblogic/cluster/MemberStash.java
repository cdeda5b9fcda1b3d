package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.rjvm.JVMID;

/** The local member and every other member heard from, and the listeners told of changes. */
class MemberStash {
    private final LocalMemberInfo local;
    private final Hashtable remotes = new Hashtable();   // JVMID -> RemoteMemberInfo
    private final Vector listeners = new Vector();

    MemberStash(JVMID localID, MemberAttributes attributes, TMSocket sock) {
        local = new LocalMemberInfo(localID, attributes, sock);
    }

    LocalMemberInfo localMember() { return local; }

    /** The member with this id, created at first contact; every call counts as a sign of life. */
    synchronized RemoteMemberInfo find(JVMID id) {
        RemoteMemberInfo m = (RemoteMemberInfo)remotes.get(id);
        // A new member is created on first contact but is not announced until done() sees its
        // attributes.
        if (m == null) remotes.put(id, m = new RemoteMemberInfo(id));
        // Every find refreshes lastHeard, which checkTimeouts compares against.
        m.lastHeard = System.currentTimeMillis();
        return m;
    }

    /** Ends a find: a member becomes known (ADD) once its attributes have arrived. */
    void done(RemoteMemberInfo m) {
        boolean add;
        synchronized (this) {
            // ADD fires at most once, because announced is set under the lock. The identity check
            // skips a member that was timed out and replaced between find and done.
            add = !m.announced && m.attributes() != null && remotes.get(m.jvmid()) == m;
            if (add) m.announced = true;
        }
        // Listeners run outside the lock, so they may call back into the stash.
        if (add) fireClusterMembersChangeEvent(m, ClusterMembersChangeEvent.ADD);
    }

    /** Drops members silent for IDLE_PERIODS_UNTIL_TIMEOUT heartbeat periods. */
    void checkTimeouts() {
        // The long cast keeps the product from overflowing int. For example, 3 periods of 10000 ms
        // means silence beyond 30 s.
        long limit = System.currentTimeMillis()
            - ClusterManager.IDLE_PERIODS_UNTIL_TIMEOUT * (long)ClusterManager.PERIOD_LENGTH_MILLIS;
        Vector gone = new Vector();
        // Members are found and removed under the lock, then retracted and reported outside it.
        synchronized (this) {
            for (Enumeration e = remotes.elements(); e.hasMoreElements();) {
                RemoteMemberInfo m = (RemoteMemberInfo)e.nextElement();
                if (m.lastHeard < limit) gone.addElement(m);
            }
            for (int i = 0; i < gone.size(); i++) remotes.remove(((RemoteMemberInfo)gone.elementAt(i)).jvmid());
        }
        for (int i = 0; i < gone.size(); i++) {
            RemoteMemberInfo m = (RemoteMemberInfo)gone.elementAt(i);
            m.retractAll();
            m.clearNak();
            if (ClusterMain.debugLevel > 0) ClusterMain.log.info("Timed out " + m);
            // REMOVE fires only for members that had an ADD, so listeners always see events in
            // pairs.
            if (m.announced) fireClusterMembersChangeEvent(m, ClusterMembersChangeEvent.REMOVE);
        }
    }

    /** Withdraws this server's offers before it leaves. */
    void shutdown() {
        // Offers are withdrawn before the listeners are dropped.
        local.retractAll();
        listeners.removeAllElements();
    }

    void addClusterMembersListener(ClusterMembersChangeListener l) {
        // A duplicate registration is ignored, so each listener is told once per event.
        if (!listeners.contains(l)) listeners.addElement(l);
    }

    void removeClusterMembersListener(ClusterMembersChangeListener l) {
        listeners.removeElement(l);
    }

    void fireClusterMembersChangeEvent(ClusterMemberInfo member, int type) {
        ClusterMembersChangeEvent evt = new ClusterMembersChangeEvent(this, member, type);
        // The snapshot lets listeners add or remove listeners while being told.
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) ((ClusterMembersChangeListener)ls[i]).clusterMembersChanged(evt);
    }

    /** This server and every announced member. */
    synchronized Collection getClusterMembers() {
        ArrayList all = new ArrayList();
        // The local member is always first, and members not yet announced are left out.
        all.add(local.getClusterMemberInfo());
        for (Enumeration e = remotes.elements(); e.hasMoreElements();) {
            RemoteMemberInfo m = (RemoteMemberInfo)e.nextElement();
            if (m.announced) all.add(m);
        }
        return all;
    }
}
