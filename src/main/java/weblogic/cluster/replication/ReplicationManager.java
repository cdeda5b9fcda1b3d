package weblogic.cluster.replication;

import com.sun.java.util.collections.Iterator;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import weblogic.cluster.ClusterManager;
import weblogic.cluster.ClusterMemberInfo;
import weblogic.cluster.ClusterMain;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.internal.OIDManager;

/**
 * In-memory replication: every registered object (the primary) gets a copy on one other cluster
 * member (the secondary), which is kept current by updates and can be promoted when the primary's
 * server is gone. Served to the other members under REPLICATION_MANAGER_ID.
 */
public final class ReplicationManager implements ReplicationServices, ReplicationServicesInternal {
    /**
     * Created once, by initialize or by services, whichever runs first.
     */
    private static ReplicationManager theOne;

    private static final class Entry {
        final Replicatable obj;
        boolean primary;
        JVMID other;   // the secondary's server (primary entry) or the primary's (secondary entry)

        Entry(Replicatable obj, boolean primary, JVMID other) {
            this.obj = obj;
            this.primary = primary;
            this.other = other;
        }
    }

    private final Hashtable entries = new Hashtable();   // ROID -> Entry
    /**
     * The upper 32 bits of every ROID made here come from this server's JVMID hash.
     */
    private final long idBase = ((long)JVMID.localID().hashCode()) << 32;
    /**
     * The counter starts at a random value in 0..65535.
     */
    private int nextID = new Random().nextInt() & 0xffff;
    private int nextMember;

    /** Creates the service and exports it to the other members. */
    public static synchronized void initialize() {
        if (theOne != null) return;
        theOne = new ReplicationManager();
        try {
            OIDManager.getOIDManager().exportObject(theOne, InitialReferenceConstants.REPLICATION_MANAGER_ID);
        } catch (RemoteException e) {
            ClusterMain.log.error("Could not export the replication service", e);
        }
    }

    public static synchronized ReplicationServices services() {
        if (theOne == null) theOne = new ReplicationManager();
        return theOne;
    }

    //---- ReplicationServices

    public ROID register(Replicatable r) {
        ROID roid;
        synchronized (this) {
            // The low 32 bits are the counter taken as unsigned. For example, a hash of 0x12 and a
            // counter of 5 give 0x1200000005.
            roid = new ROID(idBase | (++nextID & 0xffffffffL));
            // The entry must exist before createSecondary runs, because createSecondary returns at
            // once without one.
            entries.put(roid, new Entry(r, true, null));
        }
        r.becomePrimary();
        // This runs outside the lock because creating the copy is a remote call.
        createSecondary(roid, r);
        return roid;
    }

    public Replicatable lookup(ROID roid) throws BadStatusException, NotFoundException {
        return primary(roid).obj;
    }

    public Replicatable unregister(ROID roid) throws BadStatusException, NotFoundException {
        Entry e = primary(roid);
        // The entry is removed locally first, whatever happens to the remote copy.
        entries.remove(roid);
        ReplicationServicesInternal sec = secondary(e.other);
        if (sec != null) {
            try {
                sec.remove(roid);
            } catch (Exception gone) { // the secondary's copy dies with its server
            }
        }
        e.obj.becomeUnregistered();
        return e.obj;
    }

    public JVMID getSecondaryJVMID(ROID roid) throws BadStatusException, NotFoundException {
        return primary(roid).other;
    }

    /** Promotes this server's secondary copy (its primary is unreachable) and finds a new secondary. */
    public void forcePrimary(ROID roid) throws BadStatusException, NotFoundException {
        // Only a secondary is promoted. An entry that is already primary is left unchanged.
        Entry e = entry(roid);
        synchronized (e) {
            if (e.primary) return;
            e.primary = true;
            // The old primary's server is forgotten, and a new secondary is chosen below.
            e.other = null;
        }
        // This runs outside the entry lock. A concurrent second call has already returned at the
        // check above.
        e.obj.becomePrimary();
        createSecondary(roid, e.obj);
    }

    public void updateSecondary(ROID roid, Serializable change) throws BadStatusException, NotFoundException {
        Entry e = primary(roid);
        ReplicationServicesInternal sec = secondary(e.other);
        if (sec == null) {
            // With no secondary known, a full copy is attempted instead of sending the change.
            createSecondary(roid, e.obj);   // none yet (e.g. we were alone): try again
            return;
        }
        try {
            sec.update(roid, change);
        } catch (NotFoundException lost) {
            // The secondary no longer holds the object, so a fresh full copy is stored.
            createSecondary(roid, e.obj);
        } catch (RuntimeException down) {
            // Any runtime failure is taken to mean the secondary's server is gone. It is forgotten
            // before another is picked.
            e.other = null;
            createSecondary(roid, e.obj);
        }
    }

    /**
     * Covers primaries and secondaries held here alike.
     */
    public Enumeration ids() { return entries.keys(); }

    //---- ReplicationServicesInternal (called by the primary's server)

    public void create(JVMID primary, ROID roid, Replicatable r) {
        // Replaces any earlier entry for roid, whatever its role.
        entries.put(roid, new Entry(r, false, primary));
        r.becomeSecondary(roid);
    }

    public void remove(ROID roid) throws BadStatusException, NotFoundException {
        // Only a secondary may be removed this way. Any other state throws.
        secondaryEntry(roid);
        entries.remove(roid);
    }

    public void update(ROID roid, Serializable change) throws BadStatusException, NotFoundException {
        secondaryEntry(roid).obj.update(change);
    }

    //---- helpers

    private Entry entry(ROID roid) throws NotFoundException {
        // A null roid is reported as not found, because Hashtable.get(null) would throw.
        Entry e = roid == null ? null : (Entry)entries.get(roid);
        if (e == null) throw new NotFoundException("No replicated object " + roid);
        return e;
    }

    private Entry primary(ROID roid) throws BadStatusException, NotFoundException {
        Entry e = entry(roid);
        if (!e.primary) throw new BadStatusException("Object " + roid + " is a secondary here");
        return e;
    }

    private Entry secondaryEntry(ROID roid) throws BadStatusException, NotFoundException {
        Entry e = entry(roid);
        if (e.primary) throw new BadStatusException("Object " + roid + " is a primary here");
        return e;
    }

    /** Picks the next other member in turn and stores a copy there; alone, the object has none. */
    private void createSecondary(ROID roid, Replicatable r) {
        Entry e = (Entry)entries.get(roid);
        // Nothing is done for an unregistered object or before the cluster manager exists.
        if (e == null || ClusterManager.theOne() == null) return;
        Object[] members = ClusterManager.theOne().getClusterMembers().toArray();
        JVMID self = JVMID.localID();
        for (int tries = 0; tries < members.length; tries++) {
            // Members are picked round-robin. The mask keeps the index non-negative after the
            // counter wraps. For example, with 3 members and a counter of 7, members[1] is picked.
            JVMID id = ((ClusterMemberInfo)members[(nextMember++ & 0x7fffffff) % members.length]).jvmid();
            // Skipping this server still uses up one of the members.length tries.
            if (id.equals(self)) continue;
            try {
                // For an unreachable member, secondary returns null, and the call then fails with
                // a NullPointerException that the catch below handles.
                secondary(id).create(self, roid, r);
                e.other = id;
                return;
            } catch (RuntimeException unreachable) {
                ClusterMain.log.error("Could not create secondary of " + roid + " on " + id, unreachable);
            }
        }
        // No member took the copy. The object stays without a secondary until updateSecondary
        // tries again.
        e.other = null;
    }

    private static ReplicationServicesInternal secondary(JVMID id) {
        // With no server given, there is no secondary.
        if (id == null) return null;
        try {
            return (ReplicationServicesInternal)OIDManager.getOIDManager().getInitialReference(
                RJVMManager.getRJVMManager().findOrCreate(id), InitialReferenceConstants.REPLICATION_MANAGER_ID);
        } catch (RemoteException | RemoteRuntimeException e) {
            // Unreachable servers are reported as null rather than thrown.
            return null;
        }
    }
}
