package weblogic.servlet.internal.mo;

import java.util.Enumeration;
import java.util.Vector;
import weblogic.common.internal.Sortable;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectEvent;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.MetaData;
import weblogic.rmi.RemoteException;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.utils.I18nString;
import weblogic.utils.model.I18nStringDef;

/** A servlet context in the console: its name and docroot, and one ServletMO per servlet. */
public class ServletContextMO extends ManagedObject implements Sortable {
  private static final MetaData moMetaData = new MetaData(I18nString.create("ServletContext", "Servlet context"), null, null);
  private static final ManagedPropertyInfo nameInfo = new ManagedPropertyInfo("Name", "Name", "The context path");
  private static final ManagedPropertyInfo docrootInfo = new ManagedPropertyInfo("DocumentRoot", "Document root", "Where the context's files are");

  private final ServletContextImpl impl;
  private Vector subs;   // ServletMOs, made on first use

  public ServletContextMO(ServletContextImpl impl) { this.impl = impl; }

  public ServletContextImpl getServletContext() { return impl; }

  protected MetaData getManagedObjectMetaData() { return moMetaData; }

  public I18nStringDef getInstanceDisplayName() throws RemoteException {
    String n = impl.getName();
    // The root context, with a null or empty name, shows as "/".
    return I18nString.create(n == null || n.length() == 0 ? "/" : n);
  }

  public int compareTo(Sortable o) {
    // String.valueOf turns a null name into "null", so an unnamed context sorts as that word and
    // the comparison never throws.
    return String.valueOf(impl.getName()).compareTo(String.valueOf(((ServletContextMO) o).impl.getName()));
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    return new BaseManagedPropertyDef[] {
      new InfoManagedProperty(nameInfo, impl.getName()),
      new InfoManagedProperty(docrootInfo, impl.getDocroot())
    };
  }

  /**
   * Synchronized like the block in removeSubMO, so the list is built once and never read while it
   * shrinks. Servlets the context gains after the first call are not added here.
   */
  public synchronized BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
    if (subs == null) {
      subs = new Vector();
      for (Enumeration e = impl.getServletMOs(); e.hasMoreElements();) subs.addElement(e.nextElement());
    }
    BaseManagedObjectDef[] r = new BaseManagedObjectDef[subs.size()];
    subs.copyInto(r);
    return r;
  }

  /** Drops the servlet named servletName from the tree and tells the gatherers. */
  public void removeSubMO(String servletName) {
    BaseManagedObjectDef gone = null;
    synchronized (this) {
      // There is nothing to drop if the list was never built. Only the first match is removed.
      for (int i = 0; subs != null && i < subs.size(); i++) {
        ServletMO m = (ServletMO) subs.elementAt(i);
        try {
          if (!servletName.equals(m.getParentRelativeId())) continue;   // the servlet's name
        } catch (RemoteException e) {
          // An MO whose id cannot be read is passed over.
          continue;
        }
        gone = m;
        subs.removeElementAt(i);
        break;
      }
    }
    // The event goes out after the lock is released.
    if (gone != null) updateSubObjects(ManagedObjectEvent.DELETE, new BaseManagedObjectDef[] { gone });
  }
}
