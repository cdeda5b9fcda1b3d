package weblogic.socket;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A growable message buffer with a movable position: writes and read() work at the position,
 * getMaxPos() is the message length so far. Used to build a framed message and patch its header.
 */
public class MBuf extends OutputStream {
  private byte[] buf = new byte[256];
  /**
   * Invariant: 0 <= pos <= max <= buf.length.
   */
  private int pos;
  private int max;
  private DataOutputStream dout;

  public void reset() {
    pos = 0;
    // Keeps the array and only forgets its content.
    max = 0;
  }

  public DataOutputStream getDataOutput() {
    if (dout == null) dout = new DataOutputStream(this);
    return dout;
  }

  public int getPosition() { return pos; }

  public void setPosition(int p) {
    // The position may move back to patch a header but never past the written end. Writing there
    // overwrites bytes, and max only grows.
    if (p < 0 || p > max) throw new IndexOutOfBoundsException("position " + p + " of " + max);
    pos = p;
  }

  public int getMaxPos() { return max; }

  private void ensure(int n) {
    if (n > buf.length) {
      // Grows to at least double: a 256-byte buffer that needs 300 becomes 512, and one that needs
      // 1000 becomes 1000.
      byte[] b = new byte[Math.max(n, buf.length << 1)];
      System.arraycopy(buf, 0, b, 0, max);
      buf = b;
    }
  }

  public void write(int b) {
    ensure(pos + 1);
    buf[pos++] = (byte) b;
    if (pos > max) max = pos;
  }

  public void write(byte[] b, int off, int len) {
    ensure(pos + len);
    System.arraycopy(b, off, buf, pos, len);
    pos += len;
    if (pos > max) max = pos;
  }

  /** The byte at the position, advancing it; -1 at the end. */
  public int read() {
    return pos < max ? buf[pos++] & 0xff : -1;
  }

  /** Append everything left in in. */
  public void drain(InputStream in) throws IOException {
    // Stops at end of stream, and also at any read that returns 0.
    byte[] b = new byte[1024];
    int n;
    while ((n = in.read(b, 0, b.length)) > 0) write(b, 0, n);
  }

  /** Write the whole message (0..getMaxPos()) to os. */
  public void writeTo(OutputStream os) throws IOException {
    os.write(buf, 0, max);
  }

  /** The header of the message built here (see JVMMessage.createMsg), read back from the buffer. */
  public weblogic.rjvm.JVMMessage getHeader() throws IOException {
    // Header fields start at offset 4 and are read in the order they were written. A buffer
    // shorter than the header throws EOFException.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf, 4, Math.max(0, max - 4)));
    weblogic.rjvm.JVMMessage m = weblogic.rjvm.JVMMessage.newJVMMessage().init();
    m.prtNum = in.readByte();
    m.responseId = in.readInt();
    m.cmd = in.readByte();
    m.src = weblogic.rjvm.JVMID.readJVMID(in);
    m.dest = weblogic.rjvm.JVMID.readJVMID(in);
    return m;
  }

  public byte[] toByteArray() {
    byte[] b = new byte[max];
    System.arraycopy(buf, 0, b, 0, max);
    return b;
  }
}
