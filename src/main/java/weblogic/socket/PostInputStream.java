package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of an HTTP request: first the body bytes already read with the headers, then the
 * socket, ending after the content length (unbounded when the length is negative).
 */
public class PostInputStream extends InputStream {
  private final InputStream in;
  private byte[] buf;
  private int off;
  private int end;
  private int left;   // body bytes still to deliver; -1 for no limit

  public PostInputStream(InputStream in) {
    this.in = in;
  }

  /** len bytes of body, of which n are in b from off. */
  public void setContentLength(int len, byte[] b, int off, int n) {
    this.buf = b;
    this.off = off;
    // Buffered bytes beyond the length are never delivered: with len 10 and 25 buffered, only 10
    // come from b. A negative length serves all n buffered bytes, then the socket until it ends.
    this.end = off + (len < 0 ? n : Math.min(n, len));
    this.left = len;
  }

  /** Forget the current request's body. */
  public void clear() {
    buf = null;
    off = end = 0;
    // After clear, reads give -1 until the next setContentLength.
    left = 0;
  }

  public int read() throws IOException {
    byte[] one = new byte[1];
    return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
  }

  public int read(byte[] b, int o, int n) throws IOException {
    // This check comes before the -1 check, so asking for 0 bytes at the end gives 0.
    if (n == 0) return 0;
    if (left == 0) return -1;
    if (left > 0) n = Math.min(n, left);
    int r;
    if (off < end) {
      r = Math.min(n, end - off);
      System.arraycopy(buf, off, b, o, r);
      off += r;
    } else {
      r = in.read(b, o, n);
      if (r < 0) {
        // An early end of the socket ends the body, even when bytes of the length are still owed.
        left = 0;
        return -1;
      }
    }
    if (left > 0) left -= r;
    return r;
  }

  public int available() throws IOException {
    if (left == 0) return 0;
    // The socket's count is added only once the buffered bytes are used up, which matches the
    // order read uses.
    int a = (end - off) + (off < end ? 0 : in.available());
    return left > 0 ? Math.min(a, left) : a;
  }
}
