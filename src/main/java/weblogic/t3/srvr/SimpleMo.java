package weblogic.t3.srvr;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.rmi.RemoteException;

/** A folder of the console tree: fixed children and (optionally) fixed properties. */
public class SimpleMo extends ServerManagedObject {
  private final BaseManagedObjectDef[] children;
  private final BaseManagedPropertyDef[] properties;

  public SimpleMo(String id, String label, BaseManagedObjectDef[] children, BaseManagedPropertyDef[] properties,
                  String icon) {
    super(id, label, icon);
    // Null arrays become empty ones, so the filters always get an array. Given arrays are kept as
    // they are, not copied.
    this.children = children == null ? new BaseManagedObjectDef[0] : children;
    this.properties = properties == null ? new BaseManagedPropertyDef[0] : properties;
  }

  public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
    // Filtered on each call against the read permission, so a caller sees only what it may read.
    return filterSubObjects(children, getReadPermission());
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    return filterProperties(properties, getReadPermission());
  }
}
