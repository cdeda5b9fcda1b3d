package weblogic.servlet.jsp;

import java.io.IOException;
import java.io.Writer;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

/** A page's "out": buffers bufferSize chars (0: none) before the response's writer, which is taken when chars are sent. */
public class JspWriterImpl extends JspWriter {
  private final ServletResponse rsp;
  /**
   * Taken lazily in out(), so getWriter is not called on the response until chars are actually
   * sent or flushed.
   */
  private Writer out;
  private final char[] buf;
  private int n;
  /**
   * flushed turns true once chars reach the response writer or flush() runs, and it never turns
   * false; from then on clear() refuses.
   */
  private boolean closed, flushed;

  public JspWriterImpl(ServletResponse rsp, int bufferSize, boolean autoFlush) {
    super(bufferSize, autoFlush);
    this.rsp = rsp;
    // A negative size means no buffer, the same as 0.
    buf = new char[Math.max(bufferSize, 0)];
  }

  private Writer out() throws IOException {
    if (out == null) out = rsp.getWriter();
    return out;
  }

  private void flushBuffer() throws IOException {
    if (n > 0) { out().write(buf, 0, n); flushed = true; }
    n = 0;
  }

  public void write(char[] c, int off, int len) throws IOException {
    if (closed) throw new IOException("JspWriter closed");
    // With no buffer every write goes straight through and counts as sent, so clear() always
    // fails.
    if (buf.length == 0) { out().write(c, off, len); flushed = true; return; }
    while (len > 0) {
      // Example with an 8-char buffer holding 6, writing 5: 2 are copied, the 8 are flushed, 3 are
      // copied, leaving n = 3.
      if (n == buf.length) {
        // Without autoFlush a full buffer is an error rather than a silent flush, so output stays
        // clearable.
        if (!autoFlush) throw new IOException("JSP buffer overflow");
        flushBuffer();
      }
      int k = Math.min(len, buf.length - n);
      System.arraycopy(c, off, buf, n, k);
      n += k; off += k; len -= k;
    }
  }

  public void clear() throws IOException {
    // clear() refuses once output went out or when there is no buffer. clearBuffer() below drops
    // the buffered chars in every case.
    if (buf.length == 0 || flushed) throw new IOException("output already sent; cannot clear");
    n = 0;
  }
  public void clearBuffer() throws IOException { n = 0; }
  /**
   * This runs even with an empty buffer: it marks output as sent and flushes the response itself.
   */
  public void flush() throws IOException { flushBuffer(); flushed = true; rsp.flushBuffer(); }
  public void close() throws IOException {
    if (closed) return;
    flush();
    closed = true;
  }
  public int getRemaining() { return buf.length - n; }

  /**
   * A null string prints as "null".
   */
  private void put(String s) throws IOException { write(s == null ? "null" : s); }
  public void newLine() throws IOException { put(System.getProperty("line.separator", "\n")); }
  public void print(boolean b) throws IOException { put(String.valueOf(b)); }
  public void print(char c) throws IOException { put(String.valueOf(c)); }
  public void print(int i) throws IOException { put(String.valueOf(i)); }
  public void print(long l) throws IOException { put(String.valueOf(l)); }
  public void print(float f) throws IOException { put(String.valueOf(f)); }
  public void print(double d) throws IOException { put(String.valueOf(d)); }
  public void print(char[] c) throws IOException { write(c, 0, c.length); }
  public void print(String s) throws IOException { put(s); }
  public void print(Object o) throws IOException { put(String.valueOf(o)); }
  public void println() throws IOException { newLine(); }
  public void println(boolean b) throws IOException { print(b); newLine(); }
  public void println(char c) throws IOException { print(c); newLine(); }
  public void println(int i) throws IOException { print(i); newLine(); }
  public void println(long l) throws IOException { print(l); newLine(); }
  public void println(float f) throws IOException { print(f); newLine(); }
  public void println(double d) throws IOException { print(d); newLine(); }
  public void println(char[] c) throws IOException { print(c); newLine(); }
  public void println(String s) throws IOException { print(s); newLine(); }
  public void println(Object o) throws IOException { print(o); newLine(); }
}
