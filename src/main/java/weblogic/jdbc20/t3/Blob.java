package weblogic.jdbc20.t3;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.ConnectionProxy;
import weblogic.jdbc.common.internal.JDBC4;

/** A Blob that stays in the server; read through the connection by its handle. */
public class Blob extends Lob implements JDBC4.Blob {
  public Blob(Connection conn, String conncontextid, String handle) {
    super(conn, handle);
  }

  public byte[] getBytes(long pos, int length) throws SQLException {
    return (byte[]) lob(ConnectionProxy.BLOB_BYTES, pos, length, null);
  }

  /**
   * Reads the whole value in one request, from position 1 since positions are 1-based, and serves
   * it from memory.
   */
  public InputStream getBinaryStream() throws SQLException { return new ByteArrayInputStream(getBytes(1, (int) length())); }

  public long position(byte[] pattern, long start) throws SQLException {
    // The pattern travels with the request and the length is sent as 0; the result is the position
    // the server reports.
    return ((Long) lob(ConnectionProxy.LOB_POSITION, start, 0, pattern)).longValue();
  }

  public long position(java.sql.Blob pattern, long start) throws SQLException {
    // Fetches the whole pattern Blob first, then searches by its bytes.
    return position(pattern.getBytes(1, (int) pattern.length()), start);
  }
}
