package weblogic.jdbc20.oci;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

import weblogic.db.oci.OciLob;
import weblogic.jdbc.common.internal.JDBC4;

/** A BLOB read through its locator; positions are 1-based as JDBC has them. */
public class Blob implements JDBC4.Blob {
  protected OciLob lob;

  public Blob(OciLob lob) { this.lob = lob; }

  public OciLob getOciLob() { return lob; }

  public long length() throws SQLException { return lob.length(); }

  /**
   * JDBC positions start at 1 and locator offsets at 0, so pos 1 reads from offset 0. A pos below
   * 1 is refused.
   */
  public byte[] getBytes(long pos, int length) throws SQLException {
    if (pos < 1) throw new SQLException("Invalid position " + pos);
    return lob.getBytes(pos - 1, length);
  }

  /**
   * Reads the whole LOB into memory in one call.
   */
  public InputStream getBinaryStream() throws SQLException {
    return new ByteArrayInputStream(lob.getBytes(0, (int) lob.length()));
  }

  public long position(byte[] pattern, long start) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }

  public long position(java.sql.Blob pattern, long start) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }
}
