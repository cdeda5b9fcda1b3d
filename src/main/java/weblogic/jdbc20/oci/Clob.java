package weblogic.jdbc20.oci;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import weblogic.db.oci.OciLob;
import weblogic.jdbc.common.internal.JDBC4;

/** A CLOB read through its locator, its bytes decoded with the connection's codeset. */
public class Clob implements JDBC4.Clob {
  protected OciLob lob;

  public Clob(OciLob lob) { this.lob = lob; }

  public OciLob getOciLob() { return lob; }

  public long length() throws SQLException { return lob.length(); }

  /**
   * Without a connection codeset, the bytes are decoded with the platform's default charset.
   */
  private String decode(byte[] b) throws SQLException {
    try {
      String cs = lob.conn.jdk_codeset;
      return cs == null ? new String(b) : new String(b, cs);
    } catch (UnsupportedEncodingException e) {
      throw new SQLException("Invalid Codeset: " + lob.conn.jdk_codeset);
    }
  }

  /**
   * pos 1 maps to offset 0; a pos below 1 is refused before anything is read.
   */
  public String getSubString(long pos, int length) throws SQLException {
    if (pos < 1) throw new SQLException("Invalid position " + pos);
    return decode(lob.getBytes(pos - 1, length));
  }

  public Reader getCharacterStream() throws SQLException {
    return new StringReader(getSubString(1, (int) length()));
  }

  /**
   * The decoded text is encoded again as ISO-8859-1. Characters outside that set become '?'.
   */
  public InputStream getAsciiStream() throws SQLException {
    try {
      return new ByteArrayInputStream(getSubString(1, (int) length()).getBytes("ISO-8859-1"));
    } catch (UnsupportedEncodingException e) {
      throw new SQLException(e.toString());
    }
  }

  public long position(String searchstr, long start) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }

  public long position(java.sql.Clob searchstr, long start) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }
}
