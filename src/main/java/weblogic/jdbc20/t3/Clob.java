package weblogic.jdbc20.t3;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.ConnectionProxy;
import weblogic.jdbc.common.internal.JDBC4;

/** A Clob that stays in the server; read through the connection by its handle. */
public class Clob extends Lob implements JDBC4.Clob {
  public Clob(Connection conn, String conncontextid, String handle) {
    super(conn, handle);
  }

  public String getSubString(long pos, int length) throws SQLException {
    return (String) lob(ConnectionProxy.CLOB_STRING, pos, length, null);
  }

  /**
   * Reads the whole value as one String from position 1 and serves it from memory.
   */
  public Reader getCharacterStream() throws SQLException { return new StringReader(getSubString(1, (int) length())); }

  public InputStream getAsciiStream() throws SQLException {
    // ISO-8859-1 writes one byte per char, so characters above U+00FF come out as '?' in the
    // stream.
    return new ByteArrayInputStream(getSubString(1, (int) length()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
  }

  public long position(String pattern, long start) throws SQLException {
    // The pattern travels with the request and the length is sent as 0.
    return ((Long) lob(ConnectionProxy.LOB_POSITION, start, 0, pattern)).longValue();
  }

  public long position(java.sql.Clob pattern, long start) throws SQLException {
    // Fetches the whole pattern Clob first, then searches by its text.
    return position(pattern.getSubString(1, (int) pattern.length()), start);
  }
}
