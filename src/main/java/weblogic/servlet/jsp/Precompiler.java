package weblogic.servlet.jsp;

import java.io.File;
import java.io.OutputStream;
import java.util.Vector;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletOutputStreamImpl;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.internal.ServletResponseImpl;

/**
 * Compiles every JSP page under a context's document root ahead of use, by the JSP precompile
 * protocol: each page is requested through the context with "jsp_precompile=true", which makes the
 * context's JSP servlet translate and compile it without running it.
 */
public class Precompiler {
  private final ServletContextImpl ctx;
  private final File docroot;

  public Precompiler(ServletContextImpl ctx, File docroot) {
    this.ctx = ctx;
    this.docroot = docroot;
  }

  /** The URIs (relative to the context, starting with '/') of the .jsp files below dir. */
  static void findPages(File dir, String uri, Vector into) {
    // list() gives null for an unreadable path or a non-directory, which adds nothing.
    String[] l = dir.list();
    if (l == null) return;
    // Sorted so pages compile in the same order every run.
    java.util.Arrays.sort(l);
    for (int i = 0; i < l.length; i++) {
      File f = new File(dir, l[i]);
      if (f.isDirectory()) findPages(f, uri + l[i] + "/", into);
      else if (l[i].toLowerCase().endsWith(".jsp")) into.addElement(uri + l[i]);
    }
  }

  /** Compiles all pages; fails naming the pages whose compile answered with an error status. */
  public void compile() throws Exception {
    Vector pages = new Vector();
    findPages(docroot, "/", pages);
    String cp = ctx.getContextPath();
    // The root context contributes nothing, so request URIs never start with "//".
    if (cp == null || cp.equals("/")) cp = "";
    StringBuffer failed = new StringBuffer();
    for (int i = 0; i < pages.size(); i++) {
      String page = (String) pages.elementAt(i);
      ServletRequestImpl req = new ServletRequestImpl();
      req.parseRequestLine("GET " + cp + page + "?jsp_precompile=true HTTP/1.0");
      req.setContext(ctx);
      // The output is thrown away; only the response status is used.
      ServletResponseImpl rsp = new ServletResponseImpl(req, new ServletOutputStreamImpl(new OutputStream() {
        public void write(int b) { }
        public void write(byte[] b, int off, int len) { }
      }));
      req.setResponse(rsp);
      ctx.invokeServlet(req, rsp);
      // Finished before the status is read, so the status is final.
      rsp.finish();
      // Every page is tried. Example message: "JSP precompile failed for /a.jsp (500), /b/c.jsp
      // (404)".
      if (rsp.getStatus() >= 400) failed.append(failed.length() > 0 ? ", " : "").append(page).append(" (").append(rsp.getStatus()).append(')');
    }
    if (failed.length() > 0) throw new Exception("JSP precompile failed for " + failed);
  }
}
