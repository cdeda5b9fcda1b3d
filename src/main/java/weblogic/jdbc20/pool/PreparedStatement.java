package weblogic.jdbc20.pool;

import weblogic.jdbc.common.internal.ConnectionEnv;

/** Pool prepared statement over the driver's (possibly cached) prepared statement. */
public class PreparedStatement extends Statement implements Forwarding.PreparedStatement {
  public PreparedStatement(java.sql.PreparedStatement stmt, ConnectionEnv cc, String key, weblogic.jdbcbase.pool.Connection conn) {
    super(stmt, cc, key, conn);
  }

  public java.sql.ResultSet executeQuery() throws java.sql.SQLException {
    // stmt was set from the java.sql.PreparedStatement constructor argument, so the cast holds.
    chk(); return ((java.sql.PreparedStatement) stmt).executeQuery();
  }
}
