package weblogic.iiop;

/** IIOPNamingTest's object of a user's own (a java.rmi.Remote bound as shop/echo). */
public interface Talk extends java.rmi.Remote {
  /**
   * No two methods share a name, so each keeps its plain IDL operation name.
   */
  String echo(String s) throws java.rmi.RemoteException;
  String join(String a, String b) throws java.rmi.RemoteException;
  int length(String s) throws java.rmi.RemoteException;
}
