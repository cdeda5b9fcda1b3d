package weblogic.t3.srvr;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.rmi.RemoteException;

/** The client workspaces the server holds, for the console. */
public class WorkspaceInfoMO extends ServerManagedObject {
  private static final ManagedPropertyInfo COUNT =
    new ManagedPropertyInfo("ClientWorkspaces", "Client workspaces", "Number of client workspaces currently in use");

  public WorkspaceInfoMO() {
    super("Workspaces", "Workspaces", "/weblogic/admin/images/workspace.gif");
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    // The count comes from ClientContext.clientCount() at the moment of each call.
    return filterProperties(new BaseManagedPropertyDef[] {
      new InfoManagedProperty(COUNT, new Integer(ClientContext.clientCount())) }, getReadPermission());
  }
}
