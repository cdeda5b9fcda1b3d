package weblogic.common.managedobject;

import java.util.Vector;

import weblogic.rmi.RemoteException;

/**
 * Keeps the gatherers registered with a managed object and sends them the
 * object's change events.
 */
public abstract class BaseManagedObject implements ManagedObjectDef {
    /**
     * Registrations are removed under this Vector's lock and copied under it before delivery.
     */
    private final Vector registrations = new Vector();

    private static final class Registration {
        final GathererDef gatherer;
        final Object[] propertyIds;

        Registration(GathererDef gatherer, Object[] propertyIds) {
            this.gatherer = gatherer;
            this.propertyIds = propertyIds;
        }
    }

    public void startGathering(Object[] objectIds, Object[] propertyIds, GathererDef gatherer)
        throws CannotGatherException
    {
        if (gatherer == null) {
            throw new CannotGatherException("NoGatherer", "No gatherer given", null);
        }
        // The environment starts before the registration is added, so if it throws, nothing is
        // registered.
        GatherEnvironmentDef env = gatherer.getGatherEnvironment();
        if (env != null) env.startGathering(gatherer);
        // Each call adds its own registration, even when the gatherer is already registered.
        registrations.addElement(new Registration(gatherer, propertyIds));
    }

    public void stopGathering(GathererDef gatherer) {
        // Removes only the first matching registration; the environment is stopped only when one
        // was found.
        Registration r = remove(gatherer);
        if (r != null && gatherer.getGatherEnvironment() != null) {
            gatherer.getGatherEnvironment().stopGathering();
        }
    }

    private Registration remove(GathererDef gatherer) {
        synchronized (registrations) {
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = (Registration) registrations.elementAt(i);
                if (r.gatherer == gatherer || r.gatherer.equals(gatherer)) {
                    registrations.removeElementAt(i);
                    return r;
                }
            }
        }
        return null;
    }

    public boolean isGathering() {
        return !registrations.isEmpty();
    }

    /** Reports the current value of property id to the gatherers that watch it. */
    public void updateManagedProperty(Object id) {
        // With no gatherers, the property is not even looked up.
        if (!isGathering()) return;
        BaseManagedPropertyDef p;
        try {
            p = getManagedProperty(id);
        } catch (Exception e) {
            return; // gone or not readable: nothing to report
        }
        if (p == null) return;
        deliver(new ManagedPropertyEvent(this, ManagedObjectEvent.CHANGE, new BaseManagedPropertyDef[] { p }), id);
    }

    /**
     * As updateManagedProperty(id); with mayAppearOrVanish the property (e.g. a command button)
     * may have come or gone, so it is reported as added, or as deleted when no longer there.
     */
    public void updateManagedProperty(Object id, boolean mayAppearOrVanish) {
        if (!mayAppearOrVanish) { updateManagedProperty(id); return; }
        if (!isGathering()) return;
        BaseManagedPropertyDef p = null;
        try {
            p = getManagedProperty(id);
        } catch (Exception e) {
            // gone: reported as deleted below
        }
        if (p != null) {
            deliver(new ManagedPropertyEvent(this, ManagedObjectEvent.ADD, new BaseManagedPropertyDef[] { p }), id);
        } else {
            // A property that cannot be fetched is stood for by a placeholder named by the id's
            // string.
            BaseManagedPropertyDef gone = new InfoManagedProperty(new ManagedPropertyInfo(String.valueOf(id), String.valueOf(id), null), null);
            deliver(new ManagedPropertyEvent(this, ManagedObjectEvent.DELETE, new BaseManagedPropertyDef[] { gone }), id);
        }
    }

    /** Reports sub-objects added (ManagedObjectEvent.ADD), deleted or changed. */
    public void updateSubObjects(int kind, BaseManagedObjectDef[] subs) {
        if (isGathering()) deliver(new ManagedSubObjectEvent(this, kind, subs), null);
    }

    /** Reports new contents with an event of eventClass (a ManagedContentsEvent with a no-arg constructor). */
    public void updateContents(Class eventClass, Object contents) {
        if (!isGathering()) return;
        ManagedContentsEvent e;
        try {
            // Any failure, including a class that is not a ManagedContentsEvent, becomes
            // IllegalArgumentException.
            e = (ManagedContentsEvent) eventClass.newInstance();
        } catch (Exception ex) {
            throw new IllegalArgumentException("Not a contents event class: " + eventClass);
        }
        e.init(this, ManagedObjectEvent.CHANGE);
        e.setContents(contents);
        deliver(e, null);
    }

    private void deliver(ManagedObjectEvent e, Object propertyId) {
        Object[] regs;
        // Copied under the lock so listener calls run without it, and a removal during delivery
        // does not shift the loop.
        synchronized (registrations) {
            regs = new Object[registrations.size()];
            registrations.copyInto(regs);
        }
        // One event array is shared by every recipient.
        ManagedObjectEvent[] events = { e };
        for (int i = 0; i < regs.length; i++) {
            Registration r = (Registration) regs[i];
            if (!wants(r.propertyIds, propertyId)) continue;
            try {
                GatherEnvironmentDef env = r.gatherer.getGatherEnvironment();
                if (env != null) {
                    env.managedObjectChange(events);
                } else if (r.gatherer.getListener() != null) {
                    r.gatherer.getListener().managedObjectChange(events);
                }
            } catch (RemoteException ex) {
                // Only RemoteException drops the registration; other exceptions reach the caller
                // and stop delivery to the rest.
                remove(r.gatherer); // listener unreachable: stop sending to it
            }
        }
    }

    /**
     * A null id list watches every property; a null id, as for sub-object and contents events,
     * goes to every gatherer.
     */
    private static boolean wants(Object[] ids, Object id) {
        if (ids == null || id == null) return true;
        for (int i = 0; i < ids.length; i++) {
            if (id.equals(ids[i])) return true;
        }
        return false;
    }
}
