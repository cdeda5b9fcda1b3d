/*
 * Supplies the server's SecurityService as one lazily created instance that logs users in through
 * the Connection given to it. authenticate refuses the system user while an administration port is
 * set, authenticates on the connection, checks the server lock against the resulting current user
 * and returns the connection's user. For that reason setConnection must be called before
 * authenticate.
 */
package weblogic.security.acl.internal;

import java.rmi.RemoteException;

import weblogic.rmi.extensions.Connection;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.security.acl.SecurityService;
import weblogic.security.acl.UserInfo;
import weblogic.t3.srvr.T3Srvr;

public class SecurityServiceImpl implements SecurityService, InitialReferenceConstants {

   private static SecurityServiceImpl singleton;

   public static SecurityServiceImpl getSingleton() {
       if (singleton==null) {
           // Double-checked creation: the lock is the class object, looked up once through
           // classForName and cached in singletonClass, and singleton is tested again inside the
           // lock so only one instance is built.
           synchronized(
               weblogic.security.acl.internal.SecurityServiceImpl.singletonClass != null
               ? weblogic.security.acl.internal.SecurityServiceImpl.singletonClass
               : (weblogic.security.acl.internal.SecurityServiceImpl.singletonClass =
                  classForName("weblogic.security.acl.internal.SecurityServiceImpl"))
               ) {
              
               if (singleton == null)
                   singleton = new SecurityServiceImpl();
           }
       }
       return singleton;
   }

    private SecurityServiceImpl() {
    }

    private Connection connection;

    public void setConnection(Connection connection) {
	this.connection = connection;
    }

    public AuthenticatedUser authenticate(UserInfo ui) throws RemoteException {
	// With a nonzero administration port, the system user is refused before any authentication is
	// attempted on the connection.
	if (T3Srvr.getT3Srvr().getAdministrationPort() != 0 && ui.getName().equals(T3Srvr.getT3Srvr().getSystemUser())) {
	    throw new SecurityException("Administrators must log in over admin port with admin protocol.");
	}
        connection.authenticate(ui);
        // while logins are disabled (the server's LoginEnable) only the system user logs in
        T3Srvr.getT3Srvr().checkServerLock(weblogic.security.acl.Security.getCurrentUser());
        return connection.getUser();
    }

  static Class singletonClass;
  static Class classForName(String s) {
      try {
          return Class.forName(s);
      } catch (ClassNotFoundException eCNFE) {
          // The checked ClassNotFoundException is rethrown as NoClassDefFoundError with the same
          // message, so callers need no checked-exception handling.
          throw new NoClassDefFoundError(eCNFE.getMessage());
      }
  }
}
