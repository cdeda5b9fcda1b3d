/*
 * Finds the T3ServicesDef for the current context: on a server JVM it comes from the running
 * T3Srvr. Elsewhere it asks the caller RJVM stored for the current thread for its colocated
 * services.
 */
package weblogic.common;

import weblogic.common.internal.ThreadStorage;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.RJVM;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.T3Srvr;

public class T3Services {

  public static final T3ServicesDef getT3Services() {
    if (JVMID.localID().isServer())
      return getServerServices();
    else {
      // called from client code
      RJVM rjvm = ThreadStorage.current().getCallerRJVM();
      // When no caller RJVM is recorded for this thread, there is nothing to ask, so null is
      // returned.
      if (rjvm == null)
        return null;

      try {
        return (T3ServicesDef) rjvm.getColocatedServices();
      } catch (RemoteException re) {
        return null;
      }
    }
  }

  private static T3ServicesDef getServerServices() {
    return T3Srvr.getT3Srvr().getT3Services();
  }
}
