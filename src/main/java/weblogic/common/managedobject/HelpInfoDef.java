package weblogic.common.managedobject;

import weblogic.rmi.RemoteException;

/** Gives the help set of an object and the help id of a target within it. */
public interface HelpInfoDef {
    HelpSetDef getHelpSet() throws RemoteException;

    /**
     * In ManagedObject a null target gives the object's own help id.
     */
    String getHelpId(Object target) throws RemoteException;
}
