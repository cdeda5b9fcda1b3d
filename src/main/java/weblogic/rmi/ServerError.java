package weblogic.rmi;

/** An Error thrown while the server executed a remote call. */
public class ServerError extends RemoteException {
  /**
   * The Error becomes detail, so getCause and getMessage report it.
   */
  public ServerError(String s, Error err) { super(s, err); }
}
