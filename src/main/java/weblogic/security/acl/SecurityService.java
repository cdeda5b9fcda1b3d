package weblogic.security.acl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import weblogic.security.acl.internal.AuthenticatedUser;

/** The remote service clients log in through. */
public interface SecurityService extends Remote {
    /**
     * Returns the user the server accepted for ui; remote failures arrive as RemoteException.
     */
    AuthenticatedUser authenticate(UserInfo ui) throws RemoteException;
}
