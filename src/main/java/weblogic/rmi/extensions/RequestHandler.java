package weblogic.rmi.extensions;

/** Processes one incoming request, on whatever thread calls it. */
public interface RequestHandler {
  /**
   * BasicExecuteRequest calls this on an execute thread. It declares no exceptions.
   */
  public void handleRequest(IncomingRequest request);
}
