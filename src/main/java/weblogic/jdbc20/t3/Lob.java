package weblogic.jdbc20.t3;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.ConnectionProxy;

/** What Blob, Clob and Array share: a handle to an object the server keeps for the connection. */
abstract class Lob {
  protected final Connection conn;
  protected final String handle;

  Lob(Connection conn, String handle) {
    this.conn = conn;
    this.handle = handle;
  }

  Object lob(int method, long pos, int length, Object pattern) throws SQLException {
    // Positions are 1-based and must fit the int the request carries, so 0 or 2^31 is refused
    // before any round trip.
    if (pos < 1 || pos > Integer.MAX_VALUE) throw new SQLException("Position out of range: " + pos);
    return conn.lobRequest(method, handle, (int) pos, length, pattern);
  }

  public long length() throws SQLException {
    // Position and length go as 0 here, so the range check in lob() does not apply.
    return ((Long) conn.lobRequest(ConnectionProxy.LOB_LENGTH, handle, 0, 0, null)).longValue();
  }
}
