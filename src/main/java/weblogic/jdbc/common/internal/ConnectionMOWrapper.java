package weblogic.jdbc.common.internal;

import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.utils.I18nString;

/** Managed-object view of a pooled driver connection: named after its driver and URL. */
public class ConnectionMOWrapper extends ManagedObject {
  protected final java.sql.Connection jconn;

  public ConnectionMOWrapper(java.sql.Connection jconn) { this.jconn = jconn; }

  protected String describe() {
    // Falls back to the class name when the metadata cannot be read, so building the label never
    // throws.
    try {
      java.sql.DatabaseMetaData md = jconn.getMetaData();
      return md.getDriverName() + " " + md.getURL();
    } catch (Exception e) {
      return jconn.getClass().getName();
    }
  }

  protected MetaData getManagedObjectMetaData() {
    return new MetaData(I18nString.create(describe()), "/weblogic/admin/images/dbConnection.gif", null);
  }
}
