package weblogic.rmi.server;

import weblogic.rmi.RemoteException;

/**
 * A RemoteException, so handlers catching that also catch this.
 */
public class ExportException extends RemoteException {
  public ExportException(String s) { super(s); }
  public ExportException(String s, Throwable t) { super(s, t); }
}
