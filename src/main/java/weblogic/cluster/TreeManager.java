package weblogic.cluster;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import weblogic.rjvm.JVMID;

/**
 * The cluster-wide naming tree: for every name, the compatible offers of all members (replicas),
 * plus the refused conflicting ones, which stand in when the accepted ones are gone.
 */
class TreeManager {
    private static TreeManager theOne;

    private final ConflictHandler handler;
    private final Hashtable accepted = new Hashtable();   // name -> Vector of Entry
    private final Hashtable refused = new Hashtable();    // name -> Vector of Entry

    private static final class Entry {
        final JVMID member;
        final ServiceOffer offer;

        Entry(JVMID member, ServiceOffer offer) {
            this.member = member;
            this.offer = offer;
        }

        boolean is(JVMID m, int id) { return offer.id() == id && (m == null ? member == null : m.equals(member)); }
    }

    TreeManager(ConflictHandler handler) {
        this.handler = handler;
        theOne = this;
    }

    static TreeManager theOne() { return theOne; }

    /** Adds member's offer; a conflicting one is kept aside and reported as NameAlreadyBound. */
    synchronized void install(JVMID member, ServiceOffer offer) throws NamingException {
        Vector v = (Vector)accepted.get(offer.name());
        if (v == null || v.isEmpty() || handler.compatible(((Entry)v.elementAt(0)).offer, offer)) {
            if (v == null) accepted.put(offer.name(), v = new Vector());
            v.addElement(new Entry(member, offer));
            return;
        }
        Vector r = (Vector)refused.get(offer.name());
        if (r == null) refused.put(offer.name(), r = new Vector());
        r.addElement(new Entry(member, offer));
        handler.conflictStart(((Entry)v.elementAt(0)).offer, offer);
        throw new NameAlreadyBoundException(offer.name() + " is offered with a different service");
    }

    /** Removes member's offer; refused offers move up once no accepted one is left. */
    synchronized void retract(JVMID member, String name, int id) {
        remove((Vector)refused.get(name), member, id);
        Vector v = (Vector)accepted.get(name);
        if (!remove(v, member, id) || !v.isEmpty()) return;
        accepted.remove(name);
        Vector r = (Vector)refused.remove(name);
        if (r == null) return;
        for (Enumeration e = r.elements(); e.hasMoreElements();) {
            Entry en = (Entry)e.nextElement();
            try {
                install(en.member, en.offer);
            } catch (NamingException ignored) { // stays refused
            }
        }
        if (refused.get(name) == null) handler.conflictStop(name);
    }

    private static boolean remove(Vector v, JVMID member, int id) {
        if (v == null) return false;
        for (int i = 0; i < v.size(); i++) {
            if (((Entry)v.elementAt(i)).is(member, id)) {
                v.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    /** The services (replicas) offered under name, empty if none. */
    synchronized Vector lookup(String name) {
        Vector out = new Vector();
        Vector v = (Vector)accepted.get(name);
        if (v != null) for (int i = 0; i < v.size(); i++) out.addElement(((Entry)v.elementAt(i)).offer.service());
        return out;
    }
}
