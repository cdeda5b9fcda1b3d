package weblogic.common.managedobject;

import weblogic.rmi.RemoteException;

/** Root of every managed object: it knows its id relative to its parent in the tree. */
public interface BaseManagedObjectDef {
    /**
     * Declared to throw RemoteException, so implementations may be remote objects.
     */
    Object getParentRelativeId() throws RemoteException;
}
