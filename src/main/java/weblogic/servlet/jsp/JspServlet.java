package weblogic.servlet.jsp;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.boot.Source;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.internal.ServletResponseImpl;
import weblogic.servlet.internal.ServletStubImpl;
import weblogic.servlet.jhtmlc.PageCompileServlet;
import weblogic.utils.classloaders.GenericClassLoader;

/**
 * The servlet for *.jsp: compiles a page (with JspCompiler, the way PageCompileServlet compiles a
 * JHTML page, same init parameters) into a servlet and has the context map the page's path to it
 * (AddToMapException). That page servlet is compiled again when it tells it is stale. A request
 * with jsp_precompile (true or empty) only compiles the page. Without the compileCommand and
 * workingDir parameters (web apps register it bare) it uses javac and the context's temp folder.
 */
public class JspServlet extends PageCompileServlet {
  protected String getDefaultPackage() { return "jsp_servlet"; }
  protected String getDefaultPageName() { return "index.jsp"; }
  protected String getDefaultCompilerName() { return "weblogic.servlet.jsp.JspCompiler"; }
  protected String getDefaultServletName() { return "*.jsp"; }
  protected boolean getUseBackticks() { return false; }

  public String getInitParameter(String name) {
    String v = super.getInitParameter(name);
    if (v != null) return v;
    // These defaults apply only when the init parameter is absent.
    if (name.equals("compileCommand")) return "javac";
    if (name.equals("workingDir")) {
      Object d = getServletContext().getAttribute("javax.servlet.context.tempdir");
      // Without a context temp folder there is no default working folder.
      return d == null ? null : d.toString();
    }
    return null;
  }

  /** The context's class path and document root and its web.xml taglib map go to the page compiler too. */
  protected String[] getCompilerArgs(String packageName, String fileName) {
    String[] a = super.getCompilerArgs(packageName, fileName);
    Vector v = new Vector();
    // The last argument, the file name, is left out here and appended after -docroot and -taglib.
    // i is advanced past the classpath value just added.
    for (int i = 0; i < a.length - 1; i++) {
      v.addElement(a[i]);
      if (a[i].equals("-classpath")) v.addElement(a[++i] + File.pathSeparator + ourContext.getClasspath());
    }
    if (ourContext.getDocroot() != null) {
      v.addElement("-docroot");
      v.addElement(ourContext.getDocroot());
    }
    List tl = ourContext.getTaglibs();
    for (Iterator i = tl == null ? null : tl.iterator(); i != null && i.hasNext();) {
      String[] t = (String[]) i.next();
      v.addElement("-taglib");
      // Each map entry is passed as "uri=location", the form JspCompiler's taglib directive
      // matches.
      v.addElement(t[0] + "=" + t[1]);
    }
    v.addElement(fileName);
    String[] r = new String[v.size()];
    v.copyInto(r);
    return r;
  }

  protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    // Inside an include, the included page's path is used, not the outer request's.
    String uri = (String) req.getAttribute(ServletContextImpl.SERVLET_PATH_INCLUDE);
    if (uri == null) uri = req.getServletPath();
    // "/docs/" becomes "/docs/index.jsp".
    if (uri == null || uri.endsWith("/")) uri = (uri == null ? "/" : uri) + getDefaultPageName();
    String className = packagePrefix;
    String[] parts = servletInfo2class(uri).split("\\.");
    // This is the same javaName per part as JspCompiler.className, so the name matches the
    // compiled class.
    for (int i = 0; i < parts.length; i++) className += "." + JspCompiler.javaName(parts[i]);
    String pageName = getServletContext().getRealPath(uri);
    if (pageName == null || !new File(pageName).isFile()) {
      res.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    Source cls = finder.getClassSource(className);
    // The page is compiled only when its class is missing or older than the page file. A false
    // result means compile already answered.
    if ((cls == null || cls.lastModified() < new File(pageName).lastModified()) && !compile(uri, className, res)) return;
    String pre = req.getParameter("jsp_precompile");
    // Any jsp_precompile value but "false" ends the request after compiling.
    if (pre != null && !pre.equals("false")) return;
    // This exception makes the context map uri to the page's stub, which then serves later
    // requests.
    throw new AddToMapException(uri, new PageStub(uri, className));
  }

  /** Compiles the page (one at a time); false once it has answered 404 (no page) or 500 with the compiler's message. */
  synchronized boolean compile(String uri, String className, HttpServletResponse res) throws IOException {
    String pageName = getServletContext().getRealPath(uri);
    if (pageName == null || !new File(pageName).isFile()) {
      res.sendError(HttpServletResponse.SC_NOT_FOUND);
      return false;
    }
    try {
      compilePage(pageName, className);
      return true;
    } catch (ServletException e) {
      res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(e.getMessage()));
      return false;
    }
  }

  /** A loader for one compile of the page class (and its inner classes), over the context's loader. */
  ClassLoader newLoader(final String className) {
    return new GenericClassLoader(finder, ourContext.getServletClassLoader()) {
      protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // The page class and its inner classes ("Name$1") are loaded here, not by the parent, so a
        // new loader picks up a recompiled class.
        if (!name.equals(className) && !name.startsWith(className + "$")) return super.loadClass(name, resolve);
        Class c = findLoadedClass(name);
        if (c == null) c = findClass(name);
        if (resolve) resolveClass(c);
        return c;
      }
    };
  }

  /** The stub of one compiled page: every pageCheckSeconds it asks the page whether it is stale. */
  class PageStub extends ServletStubImpl {
    private final String uri;
    private ClassLoader loader;
    private long checked = System.currentTimeMillis();
    private boolean served;

    PageStub(String uri, String className) {
      super(uri, className, ourContext);
      this.uri = uri;
      loader = newLoader(className);
    }

    protected ClassLoader getClassLoader() { return loader; }

    public void invokeServlet(ServletRequestImpl req, ServletResponseImpl res) throws ServletException, IOException {
      synchronized (this) {
        long now = System.currentTimeMillis();
        // The first request skips the check, and a negative pageCheckSeconds disables it. A value
        // of 5 checks at most once every 5000 ms.
        if (served && pageCheckSeconds >= 0 && now - checked >= pageCheckSeconds * 1000) {
          checked = now;
          if (isStale(req, res)) {
            // On failure the response already carries the error and the old loader stays.
            if (!compile(uri, className, res)) return;
            // The loader is replaced first, so getClassLoader returns the new one when
            // prepareServlet runs.
            loader = newLoader(className);
            prepareServlet(req, res);
          }
        }
        served = true;
      }
      // The page runs outside the lock, so only the staleness check and recompile are serialized.
      super.invokeServlet(req, res);
    }
  }
}
