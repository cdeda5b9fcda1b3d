package weblogic.servlet.internal;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a counted number of bytes from a stream to a response stream. */
public class ServletOutputStreamUtil {
  /** Copies len bytes of in to out (len < 0: to the end of in); ending early is an EOFException. */
  public static void writeStream(OutputStream out, InputStream in, int len) throws IOException {
    byte[] buf = new byte[4096];
    while (len != 0) {
      // Never asks for more than remains, so bytes past len stay unread in in.
      int n = in.read(buf, 0, len < 0 ? buf.length : Math.min(len, buf.length));
      if (n < 0) {
        if (len < 0) return;
        // len here is the number of bytes still missing.
        throw new EOFException(len + " bytes short");
      }
      out.write(buf, 0, n);
      if (len > 0) len -= n;
    }
  }
}
