package weblogic.common.managedobject;

import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.utils.ObjectNotFoundException;

/**
 * The remote interface of a managed object: named properties that can be read
 * and set, sub-objects that form a tree, and gathering of change events. Being Remote, it counts
 * among the interfaces that name the generated WLStub<hash> stubs.
 */
public interface ManagedObjectDef extends NamedManagedObjectDef, Remote {
    BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException;

    /**
     * In ManagedObject, ids match getParentRelativeId, and unknown ids throw rather than return
     * null.
     */
    BaseManagedObjectDef getManagedSubObject(Object id) throws RemoteException, ObjectNotFoundException;

    BaseManagedPropertyDef[] getManagedProperties() throws RemoteException;

    BaseManagedPropertyDef getManagedProperty(Object id) throws ObjectNotFoundException, RemoteException;

    /**
     * In ManagedObject the order is: settable check, validator, store, then notification.
     */
    void setManagedPropertyValue(Object id, Object value)
        throws ObjectNotFoundException, PropertyChangeException, RemoteException;

    /**
     * ids and values pair by index; ManagedObject refuses arrays of different lengths.
     */
    void setManagedPropertyValues(Object[] ids, Object[] values)
        throws ObjectNotFoundException, PropertyChangeException, RemoteException;

    /**
     * ManagedObject returns an empty array, never null, when the meta data has none.
     */
    InterfaceInfo[] getInterfaceInfo() throws RemoteException;

    Object getIconRepresentation() throws RemoteException;

    /**
     * Registers gatherer for change events of the properties propertyIds (null: all)
     * and the sub-objects objectIds (null: all) of this object.
     */
    void startGathering(Object[] objectIds, Object[] propertyIds, GathererDef gatherer)
        throws CannotGatherException, RemoteException;

    void stopGathering(GathererDef gatherer) throws RemoteException;
}
