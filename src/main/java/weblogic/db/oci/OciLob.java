package weblogic.db.oci;

import java.sql.SQLException;

/**
 * A LOB locator (CLOB 112, BLOB 113) read through the native layer, positions from 0. Calls are
 * serialized on the owning OciConnection.
 */
public class OciLob {
  public OciConnection conn;
  public byte[] locator;
  public int type;

  public OciLob(OciConnection conn, byte[] locator, int type) {
    this.conn = conn;
    this.locator = locator;
    this.type = type;
  }

  public boolean isClob() {
    return type == 112;
  }

  public long length() throws SQLException {
    synchronized (conn) {
      long l = native_length(locator);
      // A negative length from the native call is an error.
      if (l < 0) throw conn.getLDAException("LOB length");
      return l;
    }
  }

  /** Reads up to len units from offset into buf; -1 at the end. */
  public int read(long offset, byte[] buf, int len) throws SQLException {
    synchronized (conn) {
      int n = native_read(locator, offset, buf, len);
      // -1 means the end of the data; any lower value is an error.
      if (n < -1) throw conn.getLDAException("LOB read");
      return n;
    }
  }

  /**
   * Loops because a native read may return less than asked. Returns fewer than len units if the
   * LOB ends first: 10 asked at offset 95 of 100 gives 5.
   */
  public byte[] getBytes(long offset, int len) throws SQLException {
    byte[] b = new byte[len];
    int got = 0;
    while (got < len) {
      byte[] piece = new byte[len - got];
      int n = read(offset + got, piece, piece.length);
      if (n <= 0) break;
      System.arraycopy(piece, 0, b, got, n);
      got += n;
    }
    if (got == len) return b;
    byte[] r = new byte[got];
    System.arraycopy(b, 0, r, 0, got);
    return r;
  }

  private native long native_length(byte[] locator);

  private native int native_read(byte[] locator, long offset, byte[] buf, int len);
}
