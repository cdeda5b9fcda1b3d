package weblogic.ejb.internal;

import java.util.Vector;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.MetaData;
import weblogic.ejb.common.EJBDeployment;
import weblogic.rmi.RemoteException;
import weblogic.t3.srvr.ServerManagedObject;
import weblogic.utils.I18nString;

/**
 * The console's view of the server's EJB container (EJBManager): a folder of its deployments and
 * one of its deployed beans (their homes), each counting its own as DeployCount.
 */
public final class EJBManagerMO extends ManagedObject {
  private final EJBManagerImpl manager;
  private final Folder deployments = new Folder("EJBDeploymentFolder", "Deployments");
  private final Folder beans = new Folder("EJBDeployedBeansFolder", "Deployed beans");

  public EJBManagerMO(EJBManagerImpl manager) { this.manager = manager; }

  protected MetaData getManagedObjectMetaData() {
    return new MetaData(I18nString.create("EJB", "EJB"), "/weblogic/admin/images/ejb.gif", null);
  }

  /**
   * The fixed id of this node under its parent.
   */
  public Object getParentRelativeId() { return "EJBManager"; }

  public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
    // Always exactly these two folders, whatever is deployed.
    return new BaseManagedObjectDef[] { deployments, beans };
  }

  /** The homes of all deployed beans. */
  BaseManagedObjectDef[] homes() {
    Vector v = new Vector();
    EJBDeployment[] ds = manager.getDeployments();
    // A null deployment array yields no homes.
    for (int i = 0; ds != null && i < ds.length; i++) {
      // Only EJBDeploymentImpl deployments expose bean infos; others are skipped.
      if (!(ds[i] instanceof EJBDeploymentImpl)) continue;
      com.sun.java.util.collections.Map infos = ((EJBDeploymentImpl) ds[i]).getBeanInfos();
      // Iterates under the map's own lock; code that changes the map must hold that lock for the
      // iteration to stay valid.
      synchronized (infos) {
        for (com.sun.java.util.collections.Iterator it = infos.values().iterator(); it.hasNext();) {
          Object h = ((BeanInfo) it.next()).getBeanHome();
          // Homes of other types, or without an MO, are left out, so the folder lists only nodes
          // that exist.
          if (h instanceof EJBHomeImpl && ((EJBHomeImpl) h).getMO() != null) v.addElement(((EJBHomeImpl) h).getMO());
        }
      }
    }
    BaseManagedObjectDef[] r = new BaseManagedObjectDef[v.size()];
    v.copyInto(r);
    return r;
  }

  /** The deployments (a count only) or the deployed beans (their homes below it). */
  private final class Folder extends ServerManagedObject {
    Folder(String id, String label) { super(id, label, "/weblogic/admin/images/ejb.gif"); }

    public BaseManagedObjectDef[] getManagedSubObjects() {
      // The deployments folder has no children; it carries only its count.
      return this == beans ? homes() : new BaseManagedObjectDef[0];
    }

    public BaseManagedPropertyDef[] getManagedProperties() {
      // For beans the count comes from the same homes() as the children, recomputed on each call.
      int n = this == beans ? homes().length : manager.getDeployments().length;
      return new BaseManagedPropertyDef[] { new ManagedProperty("DeployCount", new Integer(n), 0, 0, null) };
    }
  }
}
