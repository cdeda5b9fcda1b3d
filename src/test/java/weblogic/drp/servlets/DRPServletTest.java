package weblogic.drp.servlets;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import javax.servlet.ServletConfig;
import org.junit.Test;

public class DRPServletTest {
  @Test
  public void pathsLeavingTheRootAreRefused() throws Exception {
    final File root = new File(System.getProperty("java.io.tmpdir"), "drp-root-test");
    root.mkdirs();
    // getServletContext answers with a context proxy that returns null for every call.
    // getInitParameter("root") gives the temp root, and every other call gets null.
    ServletConfig cfg = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletConfig.class },
        (p, m, a) -> m.getName().equals("getServletContext")
            ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { javax.servlet.ServletContext.class }, (q, n, b) -> null)
            : m.getName().equals("getInitParameter") && "root".equals(a[0]) ? root.getPath() : null);
    DRPServlet s = new DRPServlet();
    s.init(cfg);
    assertEquals(new File(root, "app/lib/a.jar").getCanonicalPath(), s.resolve("/app/lib/a.jar").getCanonicalPath());
    // A path climbing out through .. is refused with null.
    assertNull(s.resolve("/app/../../etc/passwd"));
    // The root itself also resolves to null.
    assertNull(s.resolve("/"));
  }
}
