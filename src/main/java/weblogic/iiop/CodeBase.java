package weblogic.iiop;

import java.rmi.RemoteException;

/**
 * The sending context's code base: where the classes of the values a server sends can be found,
 * and their descriptions.
 */
public interface CodeBase extends java.rmi.Remote {
    /** Code base URLs of the class with this repository id. */
    String implementation(String repositoryId) throws RemoteException;

    /**
     * The plural forms answer a whole batch of ids in one remote call.
     */
    String[] implementations(String[] repositoryIds) throws RemoteException;

    /**
     * Describes the value type that has this repository id.
     */
    FullValueDescription meta(String repositoryId) throws RemoteException;

    FullValueDescription[] metas(String[] repositoryIds) throws RemoteException;

    /** Repository ids of the value's base types, most derived first. */
    String[] bases(String repositoryId) throws RemoteException;

    Repository get_ir() throws RemoteException;
}
