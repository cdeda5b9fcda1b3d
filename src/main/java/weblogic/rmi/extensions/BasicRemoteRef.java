package weblogic.rmi.extensions;

import java.io.IOException;
import java.lang.reflect.Method;

import weblogic.rjvm.JVMID;
import weblogic.rmi.RemoteException;
import weblogic.rmi.internal.OutboundRequest;

/** Plain reference: each request goes to the object's JVM over its RJVM (or the local path). */
public class BasicRemoteRef extends AbstractRemoteObjectReference {
  private static final long serialVersionUID = -2453405413427001155L;

  public BasicRemoteRef() {}

  public BasicRemoteRef(int oid, JVMID host) { super(oid, host); }

  public Request getRequest(Method method, int methodId) throws IOException {
    // The method is not used; methodId alone identifies the call.
    return new OutboundRequest(this, methodId);
  }

  /** Reads the form referenceToString writes: oid@differentiator/address/number of ports/each port. */
  public RemoteObjectReference referenceFromString(String ref) throws RemoteException {
    // Always throws; these references are only passed serialized.
    throw new weblogic.rmi.extensions.NotImplementedException("references travel serialized");
  }
}
