package weblogic.jdbc20.jts;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc20.pool.Forwarding;

/** Transactional prepared statement. */
public class PreparedStatement extends Statement implements Forwarding.PreparedStatement {
  /**
   * Adds no behaviour; all its state is set by the Statement constructor.
   */
  public PreparedStatement(java.sql.PreparedStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.jts.Connection conn) {
    super(stmt, cc, key, conn);
  }
}
