package weblogic.cluster;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import weblogic.jndi.internal.RootNamingNode;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rjvm.JVMID;

/**
 * The cluster-wide naming tree: for every name, the compatible offers of all members (replicas),
 * plus the refused conflicting ones, which stand in when the accepted ones are gone.
 */
class TreeManager {
    /**
     * This is set by the most recent constructor. theOne() returns null before any TreeManager
     * exists.
     */
    private static TreeManager theOne;

    private final ConflictHandler handler;
    /**
     * A name's first accepted entry is the one later offers must be compatible with.
     */
    private final Hashtable accepted = new Hashtable();   // name -> Vector of Entry
    private final Hashtable refused = new Hashtable();    // name -> Vector of Entry

    private static final class Entry {
        final JVMID member;
        final ServiceOffer offer;

        Entry(JVMID member, ServiceOffer offer) {
            this.member = member;
            this.offer = offer;
        }

        /**
         * A match needs the same offer id and member. A null member matches only a null member.
         */
        boolean is(JVMID m, int id) { return offer.id() == id && (m == null ? member == null : m.equals(member)); }
    }

    TreeManager(ConflictHandler handler) {
        this.handler = handler;
        theOne = this;
    }

    static TreeManager theOne() { return theOne; }

    /**
     * Adds member's offer; a conflicting one is kept aside and reported as NameAlreadyBound. An
     * accepted offer of another member is bound in this server's naming tree too (outside the lock:
     * a bind here takes the naming tree's lock before this one).
     */
    void install(JVMID member, ServiceOffer offer) throws NamingException {
        // If add throws, nothing is bound here.
        add(member, offer);
        bindHere(new Entry(member, offer));
    }

    private synchronized void add(JVMID member, ServiceOffer offer) throws NamingException {
        Vector v = (Vector)accepted.get(offer.name());
        // A missing or empty list counts as no offer, so a name's first offer is always accepted.
        if (v == null || v.isEmpty() || handler.compatible(((Entry)v.elementAt(0)).offer, offer)) {
            if (v == null) accepted.put(offer.name(), v = new Vector());
            v.addElement(new Entry(member, offer));
            return;
        }
        Vector r = (Vector)refused.get(offer.name());
        if (r == null) refused.put(offer.name(), r = new Vector());
        r.addElement(new Entry(member, offer));
        // The new offer is compared only with the first accepted offer.
        handler.conflictStart(((Entry)v.elementAt(0)).offer, offer);
        // The refused entry is kept, so it can be accepted once the name has no accepted offer.
        throw new NameAlreadyBoundException(offer.name() + " is offered with a different service");
    }

    /** Removes member's offer (and its binding here); refused offers move up once no accepted one is left. */
    void retract(JVMID member, String name, int id) {
        Vector up = new Vector();
        Entry gone = remove(member, name, id, up);
        // bindHere never binds local offers, so only another member's offer is unbound.
        if (gone != null && !isLocal(gone.member)) {
            try {
                ((RootNamingNode)WLNamingManager.getRoot()).unbindObject(name, gone.offer.service());
            } catch (NamingException e) {
                ClusterMain.log.error("Could not unbind " + gone.offer + " of " + gone.member, e);
            }
        }
        // Promoted entries are bound outside the lock, in their refused order.
        for (Enumeration e = up.elements(); e.hasMoreElements();) bindHere((Entry)e.nextElement());
    }

    /** The accepted entry removed, if any; up gets the refused offers accepted in its place. */
    private synchronized Entry remove(JVMID member, String name, int id, Vector up) {
        // A refused copy of the offer is dropped too, so it cannot be promoted later.
        remove((Vector)refused.get(name), member, id);
        Vector v = (Vector)accepted.get(name);
        Entry gone = remove(v, member, id);
        // While other replicas remain, the refused offers stay refused.
        if (gone == null || !v.isEmpty()) return gone;
        accepted.remove(name);
        Vector r = (Vector)refused.remove(name);
        if (r == null) return gone;
        // Refused entries are re-offered in arrival order. The first becomes the new reference
        // offer. Incompatible ones go back into refused through add, which reports each as a new
        // conflict.
        for (Enumeration e = r.elements(); e.hasMoreElements();) {
            Entry en = (Entry)e.nextElement();
            try {
                add(en.member, en.offer);
                up.addElement(en);
            } catch (NamingException ignored) { // stays refused
            }
        }
        // The conflict ends only if every refused entry was accepted.
        if (refused.get(name) == null) handler.conflictStop(name);
        return gone;
    }

    /**
     * Only the first matching entry is removed.
     */
    private static Entry remove(Vector v, JVMID member, int id) {
        if (v == null) return null;
        for (int i = 0; i < v.size(); i++) {
            Entry e = (Entry)v.elementAt(i);
            if (e.is(member, id)) {
                v.removeElementAt(i);
                return e;
            }
        }
        return null;
    }

    /**
     * A null member stands for this server's own offers.
     */
    private static boolean isLocal(JVMID member) { return member == null || member.equals(JVMID.localID()); }

    /** Binds another member's accepted offer in this server's tree; one bound here already stays. */
    private static void bindHere(Entry e) {
        RootNamingNode root = (RootNamingNode)WLNamingManager.getRoot();
        // Nothing can be bound before the naming root exists.
        if (isLocal(e.member) || root == null) return;
        try {
            root.bindOffered(e.offer.name(), e.offer.service());
        } catch (NamingException ne) {
            // A failed bind is otherwise ignored and is logged only when debugging.
            if (ClusterMain.debugLevel > 0) ClusterMain.log.info("Not bound here: " + e.offer + ": " + ne);
        }
    }

    /** The services (replicas) offered under name, empty if none. */
    synchronized Vector lookup(String name) {
        // A fresh vector is returned, so callers cannot change the internal list.
        Vector out = new Vector();
        Vector v = (Vector)accepted.get(name);
        if (v != null) for (int i = 0; i < v.size(); i++) out.addElement(((Entry)v.elementAt(i)).offer.service());
        return out;
    }
}
