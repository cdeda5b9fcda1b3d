package weblogic.common.managedobject;

import weblogic.rmi.RemoteException;
import weblogic.utils.model.I18nStringDef;

/** A node of a displayed tree. */
public interface TreeDef {
    TreeDef[] getChildNodes() throws RemoteException;

    I18nStringDef getNodeDisplayName() throws RemoteException;

    /** True if the children are shown in descending order. */
    boolean getDisplayDescending() throws RemoteException;
}
