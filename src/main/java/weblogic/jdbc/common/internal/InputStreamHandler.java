package weblogic.jdbc.common.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The server end of a stream parameter of a t3 client: the client pushes the data through
 * InputStreamProxy (write, then close), the driver reads it here; read blocks until data or the end come.
 */
public class InputStreamHandler extends InputStream {
  private final Vector blocks = new Vector();
  private byte[] cur = new byte[0];
  private int pos;
  private boolean ended;

  public synchronized void write(byte[] data) {
    if (data != null && data.length > 0) blocks.addElement(data);
    notifyAll();
  }

  /** No more data will come. */
  public synchronized void end() {
    ended = true;
    notifyAll();
  }

  private boolean fill() throws IOException {
    while (pos >= cur.length) {
      if (!blocks.isEmpty()) {
        cur = (byte[]) blocks.remove(0);
        pos = 0;
      } else if (ended) {
        return false;
      } else {
        try { wait(); } catch (InterruptedException e) { throw new IOException("Interrupted"); }
      }
    }
    return true;
  }

  public synchronized int read() throws IOException {
    return fill() ? cur[pos++] & 0xff : -1;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException {
    if (len == 0) return 0;
    if (!fill()) return -1;
    int n = Math.min(len, cur.length - pos);
    System.arraycopy(cur, pos, b, off, n);
    pos += n;
    return n;
  }

  public synchronized int available() { return cur.length - pos; }

  public void close() { end(); }
}
