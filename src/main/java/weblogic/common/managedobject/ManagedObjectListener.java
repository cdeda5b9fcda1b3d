package weblogic.common.managedobject;

import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;

/** Receives the change events a managed object reports. */
public interface ManagedObjectListener extends Remote {
    /**
     * Always receives an array; only the gather environment also has a single-event form.
     */
    void managedObjectChange(ManagedObjectEvent[] events) throws RemoteException;
}
