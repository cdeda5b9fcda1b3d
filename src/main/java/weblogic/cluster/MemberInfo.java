package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;

import weblogic.kernel.KernelInfo;
import weblogic.rjvm.JVMID;

/** A member, its attributes and load, and the offers it has made (installed in the tree). */
public class MemberInfo implements ClusterMemberInfo {
    private final JVMID memID;
    private MemberAttributes attrs;
    private KernelInfo kernelInfo;
    private final Hashtable offers = new Hashtable();   // Integer id -> ServiceOffer

    MemberInfo(JVMID memID, MemberAttributes attrs) {
        this.memID = memID;
        this.attrs = attrs;
    }

    public JVMID jvmid() { return memID; }

    /**
     * This is null until the member's attributes have arrived.
     */
    public String dnsName() { return attrs == null ? null : attrs.dnsName; }

    public KernelInfo kernelInfo() { return kernelInfo; }

    void setKernelInfo(KernelInfo info) { kernelInfo = info; }

    MemberAttributes attributes() { return attrs; }

    void setAttributes(MemberAttributes attrs) { this.attrs = attrs; }

    /** Retracts, then installs; a conflict of the offer is thrown after the offer is recorded. */
    synchronized void processOffer(ServiceRetract retract, ServiceOffer offer) throws NamingException {
        if (retract != null) {
            // Removal is by offer id, so only the offer the retract was made from goes, not others
            // under the same name.
            offers.remove(new Integer(retract.id()));
            TreeManager t = TreeManager.theOne();
            // Without a TreeManager, only this member's record changes.
            if (t != null) t.retract(memID, retract.name(), retract.id());
        }
        if (offer != null) {
            // The offer is recorded before install, so a refused offer is still retracted later by
            // retractAll.
            offers.put(new Integer(offer.id()), offer);
            TreeManager t = TreeManager.theOne();
            if (t != null) t.install(memID, offer);
        }
    }

    /** Applies a batch; a conflicting offer stays refused and the rest go on. */
    synchronized void processAnnouncement(Collection retracts, Collection newOffers) {
        // Retracts are applied before offers, so a batch replacing an offer does not clash with
        // itself.
        if (retracts != null) {
            for (Iterator i = retracts.iterator(); i.hasNext();) {
                try {
                    processOffer((ServiceRetract)i.next(), null);
                } catch (NamingException cannotHappen) {
                }
            }
        }
        if (newOffers != null) {
            for (Iterator i = newOffers.iterator(); i.hasNext();) {
                try {
                    processOffer(null, (ServiceOffer)i.next());
                } catch (NamingException conflict) { // reported by the conflict handler
                }
            }
        }
    }

    synchronized ArrayList allOffers() {
        ArrayList all = new ArrayList();
        for (Enumeration e = offers.elements(); e.hasMoreElements();) all.add(e.nextElement());
        return all;
    }

    synchronized void retractAll() {
        // This works on a copy, because processOffer removes entries from offers while the loop
        // runs.
        ArrayList all = allOffers();
        for (Iterator i = all.iterator(); i.hasNext();) {
            try {
                processOffer(new ServiceRetract((ServiceOffer)i.next()), null);
            } catch (NamingException cannotHappen) {
            }
        }
    }

    public String toString() { return "member " + memID + " " + attrs; }
}
