package weblogic.servlet.jsp;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/** The body of a body tag (PageContext.pushBody): kept in memory until the tag writes it out. */
public class BodyContentImpl extends BodyContent {
  /**
   * The buffer lives in memory and grows as needed, so nothing written here reaches the enclosing
   * writer until writeOut is called.
   */
  private final CharArrayWriter buf = new CharArrayWriter();

  public BodyContentImpl(JspWriter enclosing) {
    super(enclosing);
  }

  public void write(char[] c, int off, int len) { buf.write(c, off, len); }
  public Reader getReader() { return new StringReader(buf.toString()); }
  public String getString() { return buf.toString(); }
  public void writeOut(Writer w) throws IOException { buf.writeTo(w); }
  /**
   * Both clear methods only reset the buffer. Nothing is ever flushed from it, so clear has no
   * "already flushed" case.
   */
  public void clear() { buf.reset(); }
  public void clearBuffer() { buf.reset(); }
  /**
   * Closing does nothing, so getString and writeOut still return the content after close.
   */
  public void close() { }
  /**
   * The buffer has no fixed size, so there is never a count of remaining space to report.
   */
  public int getRemaining() { return 0; }

  /**
   * A null string is written as "null" (length 4), the same as print(Object) with null.
   */
  private void put(String s) { buf.write(s == null ? "null" : s, 0, s == null ? 4 : s.length()); }
  public void newLine() { put(System.getProperty("line.separator", "\n")); }
  public void print(boolean b) { put(String.valueOf(b)); }
  public void print(char c) { buf.write(c); }
  public void print(int i) { put(String.valueOf(i)); }
  public void print(long l) { put(String.valueOf(l)); }
  public void print(float f) { put(String.valueOf(f)); }
  public void print(double d) { put(String.valueOf(d)); }
  public void print(char[] c) { buf.write(c, 0, c.length); }
  public void print(String s) { put(s); }
  public void print(Object o) { put(String.valueOf(o)); }
  public void println() { newLine(); }
  public void println(boolean b) { print(b); newLine(); }
  public void println(char c) { print(c); newLine(); }
  public void println(int i) { print(i); newLine(); }
  public void println(long l) { print(l); newLine(); }
  public void println(float f) { print(f); newLine(); }
  public void println(double d) { print(d); newLine(); }
  public void println(char[] c) { print(c); newLine(); }
  public void println(String s) { print(s); newLine(); }
  public void println(Object o) { print(o); newLine(); }
}
