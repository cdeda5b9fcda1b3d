package weblogic.cluster;

/** ClusterNamingTest's replica-aware service: says which member answers. */
public interface Where extends weblogic.rmi.Remote {
  /**
   * Each remote method declares weblogic.rmi.RemoteException, the failure any call to a member can
   * raise.
   */
  String where() throws weblogic.rmi.RemoteException;
}
