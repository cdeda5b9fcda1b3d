package weblogic.rmi.internal;

import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.RequestHandler;

/** Handles one incoming request on an execute thread. */
public final class BasicExecuteRequest implements ExecuteRequest {
  private final RequestHandler handler;
  private final IncomingRequest request;

  public BasicExecuteRequest(RequestHandler handler, IncomingRequest request) {
    this.handler = handler;
    this.request = request;
  }

  /**
   * The thread argument is not passed on. Whatever handleRequest throws goes to the caller of
   * execute.
   */
  public void execute(ExecuteThread thread) {
    handler.handleRequest(request);
  }
}
