package weblogic.common.managedobject;

import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.utils.model.I18nStringDef;

/** A node of a displayed tree (a remote interface: its stubs are generated). */
public interface TreeDef extends Remote {
    /**
     * Every accessor can throw RemoteException, since each call may cross to another VM.
     */
    TreeDef[] getChildNodes() throws RemoteException;

    I18nStringDef getNodeDisplayName() throws RemoteException;

    /** True if the children are shown in descending order. */
    boolean getDisplayDescending() throws RemoteException;
}
