package weblogic.jdbc.common.internal;

/** A driver connection that can describe itself for the console (server, database, user). */
public interface WLConnectionInfo {
  String getConnectionInfo();
}
