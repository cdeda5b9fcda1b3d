package weblogic.rmi.server;

import weblogic.rmi.RemoteException;

/**
 * A RemoteException, so handlers catching that also catch this.
 */
public class SkeletonNotFoundException extends RemoteException {
  public SkeletonNotFoundException(String s) { super(s); }
  public SkeletonNotFoundException(String s, Throwable t) { super(s, t); }
}
