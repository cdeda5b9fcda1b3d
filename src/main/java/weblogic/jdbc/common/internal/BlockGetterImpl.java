package weblogic.jdbc.common.internal;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Hashtable;

/** BlockGetter over local streams; also an InputStream factory reading a (remote) getter's blocks. */
public class BlockGetterImpl implements BlockGetter {
  private final Hashtable streams = new Hashtable();
  /**
   * Handles start at 1 and are never reused by one getter.
   */
  private int next = 1;

  private static class Entry {
    final InputStream is;
    final int size;

    Entry(InputStream is, int size) { this.is = is; this.size = size; }
  }

  public synchronized int register(InputStream is, int blockSize) throws SQLException {
    if (is == null) throw new SQLException("No stream to register");
    int id = next++;
    // A blockSize of 0 or less gives blocks of 256 bytes.
    streams.put(new Integer(id), new Entry(is, blockSize > 0 ? blockSize : 256));
    return id;
  }

  public byte[] getBlock(int id) throws SQLException {
    Entry e = (Entry) streams.get(new Integer(id));
    if (e == null) throw new SQLException("No stream registered under " + id);
    try {
      byte[] b = new byte[e.size];
      // Reads until the block is full or the stream ends, since a single read may return fewer
      // bytes than asked.
      int n = 0, r;
      while (n < b.length && (r = e.is.read(b, n, b.length - n)) > 0) n += r;
      // The empty block is the end mark. The stream is closed and forgotten now, so a later
      // getBlock for this id throws.
      if (n == 0) close(id);
      if (n == b.length) return b;
      byte[] s = new byte[n];
      System.arraycopy(b, 0, s, 0, n);
      return s;
    } catch (IOException x) {
      // After a read error the handle is dropped and cannot be used again.
      close(id);
      throw new SQLException("Reading stream " + id + ": " + x);
    }
  }

  public void close(int id) {
    Entry e = (Entry) streams.remove(new Integer(id));
    if (e != null) try { e.is.close(); } catch (IOException ignore) { }
  }

  /** Reads the stream registered under id with getter, block by block. */
  public static InputStream openStream(final BlockGetter getter, final int id) {
    return new InputStream() {
      byte[] block = new byte[0];
      int pos;
      boolean end;

      private boolean fill() throws IOException {
        // A new block is fetched only when the current one is used up.
        while (!end && pos >= block.length) {
          try { block = getter.getBlock(id); } catch (SQLException e) { throw new IOException(e.getMessage()); }
          pos = 0;
          end = block.length == 0;
        }
        return !end;
      }

      // The & 0xff gives 0 to 255, so a byte of 0xff is not taken for -1, the end of the stream.
      public int read() throws IOException { return fill() ? block[pos++] & 0xff : -1; }

      public int read(byte[] b, int off, int len) throws IOException {
        // A zero-length read returns 0 without fetching a block.
        if (len == 0) return 0;
        if (!fill()) return -1;
        int n = Math.min(len, block.length - pos);
        System.arraycopy(block, pos, b, off, n);
        pos += n;
        return n;
      }

      public void close() throws IOException {
        // After the end mark the getter has already forgotten the id, so it is not called again.
        if (!end) {
          end = true;
          try { getter.close(id); } catch (SQLException e) { throw new IOException(e.getMessage()); }
        }
      }
    };
  }
}
