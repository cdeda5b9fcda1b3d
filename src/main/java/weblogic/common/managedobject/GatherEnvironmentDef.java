package weblogic.common.managedobject;

import weblogic.rmi.RemoteException;

/** Where a gatherer runs and how its events travel to the listener. */
public interface GatherEnvironmentDef {
    void startGathering(GathererDef gatherer) throws CannotGatherException;

    /** Best-effort stop; false if some part could not be undone. */
    boolean stopGathering();

    /**
     * Single-event and batch forms; both carry events over a remote link, so either may throw
     * RemoteException.
     */
    void managedObjectChange(ManagedObjectEvent event) throws RemoteException;

    void managedObjectChange(ManagedObjectEvent[] events) throws RemoteException;
}
