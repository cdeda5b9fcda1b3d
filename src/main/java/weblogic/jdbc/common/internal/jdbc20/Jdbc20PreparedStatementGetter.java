package weblogic.jdbc.common.internal.jdbc20;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Makes the statements of ConnectionEnv's statement cache with the JDBC 2.0 result set options. */
public class Jdbc20PreparedStatementGetter {
  /**
   * Static so callers need no instance. type and concurrency go to the driver unchanged, as
   * java.sql.ResultSet TYPE_ and CONCUR_ values.
   */
  public static PreparedStatement getPreparedStatementFrom(Connection c, String sql, int type, int concurrency)
    throws SQLException {
    return c.prepareStatement(sql, type, concurrency);
  }

  public static CallableStatement getCallableStatementFrom(Connection c, String sql, int type, int concurrency)
    throws SQLException {
    return c.prepareCall(sql, type, concurrency);
  }
}
