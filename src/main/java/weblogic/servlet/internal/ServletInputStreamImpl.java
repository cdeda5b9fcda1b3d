package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import javax.servlet.ServletInputStream;

/** A request body stream over any input stream. */
public class ServletInputStreamImpl extends ServletInputStream {
  private final InputStream in;

  /**
   * There is no buffering or counting: reads, skip, available and close all pass straight to in,
   * so closing this closes in.
   */
  public ServletInputStreamImpl(InputStream in) {
    this.in = in;
  }

  public int read() throws IOException {
    return in.read();
  }

  public int read(byte[] b, int off, int len) throws IOException {
    return in.read(b, off, len);
  }

  public int available() throws IOException {
    return in.available();
  }

  public long skip(long n) throws IOException {
    return in.skip(n);
  }

  public void close() throws IOException {
    in.close();
  }
}
