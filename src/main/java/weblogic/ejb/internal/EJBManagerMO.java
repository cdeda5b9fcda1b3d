package weblogic.ejb.internal;

import java.util.Vector;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.ejb.common.EJBDeployment;
import weblogic.rmi.RemoteException;
import weblogic.utils.I18nString;

/** The console's view of the server's EJB container: the homes of all deployed beans. */
public final class EJBManagerMO extends ManagedObject {
  private final EJBManagerImpl manager;

  public EJBManagerMO(EJBManagerImpl manager) { this.manager = manager; }

  protected MetaData getManagedObjectMetaData() {
    return new MetaData(I18nString.create("EJB", "EJB"), "/weblogic/admin/images/ejb.gif", null);
  }

  public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
    Vector v = new Vector();
    EJBDeployment[] ds = manager.getDeployments();
    for (int i = 0; ds != null && i < ds.length; i++) {
      if (!(ds[i] instanceof EJBDeploymentImpl)) continue;
      com.sun.java.util.collections.Map infos = ((EJBDeploymentImpl) ds[i]).getBeanInfos();
      synchronized (infos) {
        for (com.sun.java.util.collections.Iterator it = infos.values().iterator(); it.hasNext();) {
          Object h = ((BeanInfo) it.next()).getBeanHome();
          if (h instanceof EJBHomeImpl && ((EJBHomeImpl) h).getMO() != null) v.addElement(((EJBHomeImpl) h).getMO());
        }
      }
    }
    BaseManagedObjectDef[] r = new BaseManagedObjectDef[v.size()];
    v.copyInto(r);
    return r;
  }
}
