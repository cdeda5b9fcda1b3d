package weblogic.servlet.jsp;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import javax.servlet.ServletResponse;
import org.junit.Test;

public class JspWriterImplTest {
  private final StringWriter sent = new StringWriter();
  private final ServletResponse rsp = (ServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { ServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? new PrintWriter(sent) : null);

  @Test
  public void buffersUntilFullThenAutoFlushes() throws IOException {
    JspWriterImpl w = new JspWriterImpl(rsp, 4, true);
    w.print("abc");
    assertEquals("", sent.toString());
    w.print("def");
    w.flush();
    assertEquals("abcdef", sent.toString());
  }

  @Test
  public void overflowWithoutAutoFlushFailsAndClearAfterFlushFails() throws IOException {
    JspWriterImpl w = new JspWriterImpl(rsp, 4, false);
    w.print("abcd");
    w.clear();
    try {
      w.print("abcde");
      fail("overflow accepted");
    } catch (IOException expected) { }
    w.flush();
    try {
      w.clear();
      fail("cleared sent output");
    } catch (IOException expected) { }
  }
}
