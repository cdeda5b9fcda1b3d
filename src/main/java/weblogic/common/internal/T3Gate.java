package weblogic.common.internal;

import weblogic.rmi.RemoteException;

/**
 * The server's door for T3Client (exported under RMI_DISPATCHER_ID): open() logs a client in and
 * returns its session, a remote object that runs named T3Executables in the client's context.
 */
public interface T3Gate extends weblogic.rmi.Remote {
  /**
   * Each call opens a new session with its own ClientContext.
   */
  Session open(String user, String password) throws RemoteException;

  interface Session extends weblogic.rmi.Remote {
    /** Runs the named T3Executable with argument; its exception comes back as it was thrown. */
    Object execute(String className, Object argument) throws Exception;

    /**
     * After close, execute on this session throws T3Exception.
     */
    void close() throws RemoteException;
  }
}
