package weblogic.rmi.extensions;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import weblogic.rmi.RemoteException;

/** Client-side handle of a remote object: where it lives and how to call it. */
public interface RemoteObjectReference extends Externalizable {
  /**
   * methodId is a stub's method id, or -3 when DynamicStub sends a call by signature.
   */
  public Request getRequest(Method method, int methodId) throws IOException;
  public HostID getHostID();
  /**
   * DNSBasedActivationFaultHandler reuses this id to reach the same object through another JVM.
   */
  public int getObjectID();
  public String referenceToString();
  public RemoteObjectReference referenceFromString(String ref) throws RemoteException;
}
