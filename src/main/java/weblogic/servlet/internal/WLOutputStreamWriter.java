package weblogic.servlet.internal;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/** A response writer in a given charset; an unknown charset fails at once with UnsupportedEncodingException. */
public class WLOutputStreamWriter extends OutputStreamWriter {
  /**
   * charset is a Java encoding name. A null charset throws NullPointerException from
   * OutputStreamWriter.
   */
  public WLOutputStreamWriter(OutputStream out, String charset) throws UnsupportedEncodingException {
    super(out, charset);
  }
}
