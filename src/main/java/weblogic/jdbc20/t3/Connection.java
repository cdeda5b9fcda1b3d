package weblogic.jdbc20.t3;

import java.sql.ResultSet;
import java.sql.SQLException;

import weblogic.common.T3Client;
import weblogic.jdbc.common.internal.StatementMsg;

/**
 * A t3 connection of JDBC 2.0 level: its statements are weblogic.jdbc20.t3 ones. Result sets are
 * fetched whole, so they may scroll but not update.
 */
public class Connection extends weblogic.jdbc.t3.Connection {
  public Connection(T3Client t3, boolean ownsClient, String id) {
    super(t3, ownsClient, id);
  }

  protected weblogic.jdbc.t3.PreparedStatement newPreparedStatement(String sql) { return new PreparedStatement(sql); }

  protected weblogic.jdbc.t3.PreparedStatement newCallableStatement(String sql) { return new CallableStatement(sql); }

  /** A call on a Blob, Clob or Array the server keeps under handle (see ConnectionProxy). */
  Object lobRequest(int method, String handle, int pos, int length, Object pattern) throws SQLException {
    StatementMsg m = new StatementMsg();
    m.verb((short) method);
    // The request reuses StatementMsg fields: sqlstring carries the handle, colpos the 1-based
    // position, scale the length and setval the search pattern.
    m.sqlstring = handle;
    m.colpos = pos;
    m.scale = length;
    m.setval = pattern;
    return execute(CONNECTION_PROXY, m);
  }

  static void check(int type, int concurrency) throws SQLException {
    // Forward-only and scroll-insensitive pass because results are fetched whole; a sensitive type
    // or any concurrency other than read-only is refused.
    if (type == ResultSet.TYPE_SCROLL_SENSITIVE || concurrency != ResultSet.CONCUR_READ_ONLY)
      throw new SQLException("t3 result sets are read only and insensitive");
  }

  public java.sql.Statement createStatement(int type, int concurrency) throws SQLException {
    check(type, concurrency);
    // The type is not kept; the plain statement serves every accepted type.
    return createStatement();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
    check(type, concurrency);
    return prepareStatement(sql);
  }

  public java.sql.CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
    check(type, concurrency);
    return prepareCall(sql);
  }
}
