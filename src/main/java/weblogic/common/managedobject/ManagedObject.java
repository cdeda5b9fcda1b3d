package weblogic.common.managedobject;

import java.util.Vector;

import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 * The usual base of a managed object. Subclasses give their meta data and
 * override what they have: properties, sub-objects, setting of properties.
 * Defaults: names and icon from the meta data, lookups by id over the lists,
 * setting checks that the property exists, is settable and passes its validator.
 */
public abstract class ManagedObject extends BaseManagedObject implements RemoteHelpInfoDef {
    /** The console's help map; help ids are class names. */
    public static final String HELP_MAP = "/weblogic/admin/help/Help.map";
    public static final String READ = "read";

    /** Decides access to managed objects once a subclass installs the check. */
    public interface SecurityHelper {
        boolean hasPermission(ManagedObject mo, Object target, String permission);
    }

    /**
     * Shared by all managed objects; read and written only under the class lock.
     */
    private static SecurityHelper securityHelper;
    /**
     * Off until installSecurityHelper is called; while off, every permission check passes.
     */
    private boolean secured;
    private HelpSetDef helpSet;

    public static synchronized void setSecurityHelper(SecurityHelper helper) { securityHelper = helper; }

    private static synchronized SecurityHelper securityHelper() { return securityHelper; }

    protected MetaData getManagedObjectMetaData() {
        String n = getClass().getName();
        // The default name is the simple class name, e.g. a.b.FooMO gives FooMO. There is no icon
        // and no interface info.
        return new MetaData(I18nString.create(n.substring(n.lastIndexOf('.') + 1)), null, null);
    }

    /**
     * Sub-object lookups compare against this id. Among siblings with the same localized name, the
     * first one listed wins.
     */
    public Object getParentRelativeId() throws RemoteException {
        return getInstanceDisplayName().getLocalizedString();
    }

    public I18nStringDef getClassDisplayName() throws RemoteException {
        // By default the class name and the instance name are both the meta data display name.
        return getManagedObjectMetaData().getDisplayName();
    }

    public I18nStringDef getInstanceDisplayName() throws RemoteException {
        return getManagedObjectMetaData().getDisplayName();
    }

    public Object getIconRepresentation() throws RemoteException {
        return getManagedObjectMetaData().getIconName();
    }

    public InterfaceInfo[] getInterfaceInfo() throws RemoteException {
        InterfaceInfo[] i = getManagedObjectMetaData().getInterfaceInfo();
        // Never null, so callers can loop without a check.
        return i == null ? new InterfaceInfo[0] : i;
    }

    public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
        return new BaseManagedObjectDef[0];
    }

    public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
        return new BaseManagedPropertyDef[0];
    }

    public BaseManagedObjectDef getManagedSubObject(Object id) throws RemoteException, ObjectNotFoundException {
        BaseManagedObjectDef[] subs = getManagedSubObjects();
        // id must be non-null: it is the receiver of equals whenever a non-null entry is present.
        for (int i = 0; subs != null && i < subs.length; i++) {
            if (subs[i] != null && id.equals(subs[i].getParentRelativeId())) return subs[i];
        }
        // A missing id is an exception, never a null result.
        throw new ObjectNotFoundException("SubObjectNotFound", "Sub-object {0} of ManagedObject {1} not found.",
                                          new Object[] { id, getInstanceDisplayName() });
    }

    public BaseManagedPropertyDef getManagedProperty(Object id) throws ObjectNotFoundException, RemoteException {
        BaseManagedPropertyDef[] props = getManagedProperties();
        for (int i = 0; props != null && i < props.length; i++) {
            if (props[i] != null && id.equals(props[i].getId())) return props[i];
        }
        throw new ObjectNotFoundException("PropertyNotFound", "Property {0} of ManagedObject {1} not found.",
                                          new Object[] { id, getInstanceDisplayName() });
    }

    public void setManagedPropertyValue(Object id, Object value)
        throws ObjectNotFoundException, PropertyChangeException, RemoteException
    {
        // An unknown id throws ObjectNotFoundException before any other check runs.
        BaseManagedPropertyDef p = getManagedProperty(id);
        // A property that is only a BaseManagedPropertyDef is never settable here.
        if (!(p instanceof ManagedPropertyDef) || !((ManagedPropertyDef) p).isSettable()) {
            throw new PropertyChangeException("PropertyNotSettable", "Property {0} cannot be set",
                                              new Object[] { id });
        }
        PropertyValidator v = ((ManagedPropertyDef) p).getValidator();
        // The validator runs before the store, so a refused value leaves the old value in place.
        if (v != null) v.validate(value);
        applyManagedPropertyValue((ManagedPropertyDef) p, value);
        // Runs only after the store, so whatever it triggers sees the new value.
        updateManagedProperty(id);
    }

    /** Stores a checked value; by default into the property object, which a subclass may keep. */
    protected void applyManagedPropertyValue(ManagedPropertyDef p, Object value) throws PropertyChangeException {
        // The default can only store into a ManagedProperty; subclasses that keep values elsewhere
        // override this.
        if (!(p instanceof ManagedProperty)) {
            throw new ImplementationException("CannotSet", "Property {0} cannot be stored", new Object[] { p.getId() });
        }
        ((ManagedProperty) p).setValue(value);
    }

    public void setManagedPropertyValues(Object[] ids, Object[] values)
        throws ObjectNotFoundException, PropertyChangeException, RemoteException
    {
        // Lengths are checked first, so nothing is set when the counts differ.
        if (ids.length != values.length) {
            throw new PropertyChangeException("CountMismatch", "{0} property ids but {1} values",
                                              new Object[] { new Integer(ids.length), new Integer(values.length) });
        }
        // Each pair is checked and stored in turn. A failure at index i leaves indexes 0 to i-1
        // already set.
        for (int i = 0; i < ids.length; i++) setManagedPropertyValue(ids[i], values[i]);
    }

    // ----- help

    public synchronized HelpSetDef getHelpSet() throws RemoteException {
        // Made once per object on the first request; the lock makes concurrent callers share one
        // set.
        if (helpSet == null) helpSet = new HelpSetImpl(this, HELP_MAP);
        return helpSet;
    }

    public String getHelpId(Object target) throws RemoteException {
        String id = getManagedObjectMetaData().getHelpId();
        // Without a meta data help id, the class name is the id. E.g. target "Name" on a.b.FooMO
        // gives a.b.FooMO.Name.
        if (id == null) id = getClass().getName();
        return target == null ? id : id + "." + target;
    }

    // ----- access checks

    /** From now on the installed SecurityHelper decides what callers of this object see. */
    protected void installSecurityHelper() { secured = true; }

    /**
     * Subclasses may return another permission name for property reads.
     */
    protected String getReadPermission() { return READ; }

    protected boolean hasPermission(Object target, String permission) {
        SecurityHelper h = securityHelper();
        // Allowed when checks are off or no helper is installed; only otherwise does the helper
        // decide.
        return !secured || h == null || h.hasPermission(this, target, permission);
    }

    protected boolean hasPropertyReadPermission(String propertyId) {
        // The property id is passed as the target.
        return hasPermission(propertyId, getReadPermission());
    }

    /** The non-null sub-objects the caller may see under permission. */
    protected BaseManagedObjectDef[] filterSubObjects(BaseManagedObjectDef[] subs, String permission) {
        // subs must be non-null. The result keeps input order and drops null entries even while
        // checks are off.
        Vector v = new Vector(subs.length);
        for (int i = 0; i < subs.length; i++) {
            if (subs[i] != null && hasPermission(subs[i], permission)) v.addElement(subs[i]);
        }
        BaseManagedObjectDef[] r = new BaseManagedObjectDef[v.size()];
        v.copyInto(r);
        return r;
    }

    /** The non-null properties the caller may see under permission. */
    protected BaseManagedPropertyDef[] filterProperties(BaseManagedPropertyDef[] props, String permission) {
        Vector v = new Vector(props.length);
        for (int i = 0; i < props.length; i++) {
            // Properties are checked by their id; sub-objects are checked by the object itself.
            if (props[i] != null && hasPermission(props[i].getId(), permission)) v.addElement(props[i]);
        }
        BaseManagedPropertyDef[] r = new BaseManagedPropertyDef[v.size()];
        v.copyInto(r);
        return r;
    }

    public String toString() {
        try {
            // getParentRelativeId may throw RemoteException; in that case the class name alone is
            // returned.
            return getClass().getName() + "[" + getParentRelativeId() + "]";
        } catch (RemoteException e) {
            return getClass().getName();
        }
    }
}
