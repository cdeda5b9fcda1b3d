package weblogic.jdbc20.pool;

import weblogic.jdbc.common.internal.ConnectionEnv;

/** Pool callable statement over the driver's callable statement. */
public class CallableStatement extends PreparedStatement implements Forwarding.CallableStatement {
  /**
   * Adds no behaviour beyond its type; everything comes from PreparedStatement.
   */
  public CallableStatement(java.sql.CallableStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.pool.Connection conn) {
    super(stmt, cc, key, conn);
  }
}
