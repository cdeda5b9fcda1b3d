package weblogic.rmi.extensions;

import weblogic.rjvm.JVMID;
import weblogic.rmi.internal.OIDManager;

/** Where a remote object lives: the host of a stub's reference, else this JVM. */
public final class RemoteHelper {
  private RemoteHelper() {}

  public static HostID getHostID(Object o) {
    RemoteObjectReference ror = OIDManager.getRemoteObjectReference(o);
    // A null reference means o is not a stub, so it is taken to live here.
    return ror == null ? JVMID.localID() : ror.getHostID();
  }
}
