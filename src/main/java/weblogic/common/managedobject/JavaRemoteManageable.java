package weblogic.common.managedobject;

import weblogic.rmi.Remote;

/** An object that hands out the managed object that manages it. */
public interface JavaRemoteManageable extends Remote {
    /**
     * Throws java.rmi.RemoteException, not the weblogic.rmi type used by the other interfaces
     * here.
     */
    BaseManagedObjectDef getManagedObject() throws java.rmi.RemoteException;
}
