package weblogic.common;

import weblogic.t3.srvr.ExecutionContext;

/** Server-side work a client sends by class name; the server runs it in the client's context. */
public interface T3Executable {
  /**
   * Runs on the server in the calling client's context. The return value goes back as the result
   * of Session.execute.
   */
  Object execute(ExecutionContext context, Object argument) throws Exception;

  /** The class to run on the other side, or null for this class itself. */
  String executeClassName();
}
