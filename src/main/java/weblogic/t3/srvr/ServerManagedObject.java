package weblogic.t3.srvr;

import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;

/** A managed object of the server's console tree with a fixed id, label and icon. */
public abstract class ServerManagedObject extends ManagedObject {
  private final String id;
  private final MetaData md;

  /**
   * The id is both the key of the label and the id this object has under its parent.
   */
  protected ServerManagedObject(String id, String label, String icon) {
    this.id = id;
    // Built once, so every call to getManagedObjectMetaData returns this same instance.
    md = new MetaData(I18nString.create(id, label), icon, (Object) null);
  }

  protected MetaData getManagedObjectMetaData() {
    return md;
  }

  public Object getParentRelativeId() throws RemoteException {
    return id;
  }
}
