package weblogic.t3.srvr;

import weblogic.workspace.server.Workspace;

/** The context server-side proxies run in: the workspace of the client (or of the system). */
public class ExecutionContext extends Workspace {
  /**
   * The name is passed to the workspace unchanged.
   */
  public ExecutionContext(String name) {
    super(name);
  }
}
