package weblogic.jdbc.common.internal;

import weblogic.common.managedobject.ManagedObjectDef;

/** The physical connection of a ConnectionEnv, its managed object and who holds it now. */
public class ConnectionHolder {
  public java.sql.Connection jconn;
  public ManagedObjectDef jmo;
  /**
   * Null while the connection is free; reserve sets it to the reserving user, and release clears
   * it.
   */
  public ConnectionState state;
}
