package weblogic.drp.servlets;

import java.io.File;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.MetaData;
import weblogic.utils.I18nString;

/** The console's view of package publishing: on or off, the root, and the packages published. */
public class ZacMO extends ManagedObject {
  private static final MetaData moMetaData = new MetaData(I18nString.create("ZAC", "ZAC"), null, null);
  private static final ManagedPropertyInfo enabledInfo = new ManagedPropertyInfo("Enabled", "Enabled", "Whether packages are published");
  private static final ManagedPropertyInfo rootInfo = new ManagedPropertyInfo("PublishRoot", "Publish root", "Folder of the packages");
  private static final ManagedPropertyInfo pkgInfo = new ManagedPropertyInfo("Packages", "Packages", "The published packages");

  protected MetaData getManagedObjectMetaData() { return moMetaData; }

  public BaseManagedPropertyDef[] getManagedProperties() {
    File root = DRPControl.getPublishRoot();
    String[] pkgs = root.list();
    return new BaseManagedPropertyDef[] {
      new InfoManagedProperty(enabledInfo, new Boolean(DRPControl.isEnabled())),
      new InfoManagedProperty(rootInfo, root.getPath()),
      new InfoManagedProperty(pkgInfo, pkgs == null ? new String[0] : pkgs)
    };
  }
}
