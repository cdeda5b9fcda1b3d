package weblogic.jdbc.common;

/** The JDBC services of a server as T3ServicesDef.jdbc() hands them out. */
public interface JdbcServicesDef {
  /**
   * True while a pool of that name is started and has not been shut down.
   */
  boolean poolExists(String poolName);
}
