package weblogic.net.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** An output stream for HTTP heads: strings go out as ISO-8859-1 bytes; println ends the line with CRLF. */
public class HttpOutputStream extends FilterOutputStream {
  public HttpOutputStream(OutputStream out) {
    super(out);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    // Passes the array straight through; FilterOutputStream would otherwise write it one byte at a
    // time.
    out.write(b, off, len);
  }

  public void write(String s) throws IOException {
    print(s);
  }

  public void print(String s) throws IOException {
    // Characters outside ISO-8859-1 become '?'.
    out.write(s.getBytes("ISO-8859-1"));
  }

  public void print(int i) throws IOException {
    print(String.valueOf(i));
  }

  public void println() throws IOException {
    // CRLF whatever the platform's line separator is.
    out.write('\r');
    out.write('\n');
  }

  public void println(String s) throws IOException {
    print(s);
    println();
  }
}
