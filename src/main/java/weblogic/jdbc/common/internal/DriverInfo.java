package weblogic.jdbc.common.internal;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Vector;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.utils.I18nString;

/** Managed object listing the JDBC drivers loaded in the server, one sub-object per driver. */
public class DriverInfo extends ManagedObject {
  private static final MetaData META =
    new MetaData(I18nString.create("JDBCDrivers", "JDBC drivers"), "/weblogic/admin/images/dbFolder.gif", null);

  protected MetaData getManagedObjectMetaData() { return META; }

  public BaseManagedObjectDef[] getManagedSubObjects() {
    Vector v = new Vector();
    for (Enumeration e = DriverManager.getDrivers(); e.hasMoreElements();) {
      final Driver d = (Driver) e.nextElement();
      v.addElement(new ManagedObject() {
        protected MetaData getManagedObjectMetaData() {
          return new MetaData(I18nString.create(d.getClass().getName() + " " + d.getMajorVersion() + "."
                                                + d.getMinorVersion()), null, null);
        }
      });
    }
    BaseManagedObjectDef[] a = new BaseManagedObjectDef[v.size()];
    v.copyInto(a);
    return filterSubObjects(a, getReadPermission());
  }
}
