package weblogic.servlet.internal.mo;

import java.util.Vector;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.common.internal.Sortable;
import weblogic.utils.I18nString;

/** The folder of the HTTP server's servlet contexts; the Vector is shared, so contexts added later show up. */
public class ServletContextFolderMO extends ManagedObject {
  private static final MetaData moMetaData = new MetaData(I18nString.create("ServletContexts", "Servlet contexts"), null, null);
  private final Vector contexts;

  /**
   * The Vector is kept, not copied.
   */
  public ServletContextFolderMO(Vector contexts) { this.contexts = contexts; }

  protected MetaData getManagedObjectMetaData() { return moMetaData; }

  public BaseManagedObjectDef[] getManagedSubObjects() {
    BaseManagedObjectDef[] r;
    // The lock is held across size and copy, so an add on the Vector cannot slip between them and
    // outgrow the array.
    synchronized (contexts) {
      r = new BaseManagedObjectDef[contexts.size()];
      contexts.copyInto(r);
    }
    return r;
  }
}
