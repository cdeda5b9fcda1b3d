package weblogic.jdbc.common.internal;

/** Managed-object view of a connection that describes itself through WLConnectionInfo. */
public class WLConnectionMOWrapper extends ConnectionMOWrapper {
  public WLConnectionMOWrapper(WLConnectionInfo info) { super((java.sql.Connection) info); }

  protected String describe() { return ((WLConnectionInfo) jconn).getConnectionInfo(); }
}
