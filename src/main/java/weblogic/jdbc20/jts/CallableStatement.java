package weblogic.jdbc20.jts;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc20.pool.Forwarding;

/** Transactional callable statement. */
public class CallableStatement extends PreparedStatement implements Forwarding.CallableStatement {
  /**
   * Adds no behaviour beyond its type; everything comes from PreparedStatement.
   */
  public CallableStatement(java.sql.CallableStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.jts.Connection conn) {
    super(stmt, cc, key, conn);
  }
}
