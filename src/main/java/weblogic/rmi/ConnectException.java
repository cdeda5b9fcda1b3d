package weblogic.rmi;

/**
 * Thrown when a JVM cannot be reached, refuses login, or has another ID.
 */
public class ConnectException extends RemoteException {
  public ConnectException(String s) { super(s); }
  public ConnectException(String s, Throwable t) { super(s, t); }
}
