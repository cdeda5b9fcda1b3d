package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import weblogic.servlet.internal.ServletContextImpl;

/** The run-time state of one page request: its four attribute scopes, its out, its error page. */
public class PageContextImpl extends PageContext {
  private Servlet servlet;
  private ServletRequest req;
  private ServletResponse rsp;
  private String errorPage;
  private HttpSession session;
  private JspWriterImpl out;
  /**
   * getOut() returns this writer, so tags write into the innermost body.
   */
  private JspWriter cur;                    // out, or the innermost pushed body
  /**
   * Holds the writers that pushBody replaced, innermost last.
   */
  private final java.util.Stack outer = new java.util.Stack();
  private final Hashtable page = new Hashtable();

  public void initialize(Servlet servlet, ServletRequest req, ServletResponse rsp, String errorPage,
                         boolean needsSession, int bufferSize, boolean autoFlush) throws IOException {
    this.servlet = servlet;
    this.req = req;
    this.rsp = rsp;
    this.errorPage = errorPage;
    // A session is created only when the page asks for one and the request is HTTP; otherwise
    // session scope throws IllegalStateException.
    if (needsSession && req instanceof HttpServletRequest) session = ((HttpServletRequest) req).getSession(true);
    out = new JspWriterImpl(rsp, bufferSize, autoFlush);
    cur = out;
    // Page scope holds the implicit objects under their standard names, so findAttribute finds
    // them first.
    page.put(PAGE, servlet);
    page.put(PAGECONTEXT, this);
    page.put(REQUEST, req);
    page.put(RESPONSE, rsp);
    // pushBody and popBody replace this entry with the current body writer.
    page.put(OUT, out);
    page.put(CONFIG, servlet.getServletConfig());
    page.put(APPLICATION, getServletContext());
    // A Hashtable rejects null values, so the entry is added only when there is a session.
    if (session != null) page.put(SESSION, session);
  }

  /**
   * Sends what is still buffered, ignoring client I/O errors, then drops every reference so the
   * context can be initialized again.
   */
  public void release() {
    try {
      if (out != null) out.flush();
    } catch (IOException e) {
      // the client went away; nothing left to send
    }
    page.clear();
    outer.clear();
    servlet = null; req = null; rsp = null; session = null; out = null; cur = null; errorPage = null;
  }

  public void setAttribute(String name, Object value) { setAttribute(name, value, PAGE_SCOPE); }

  public void setAttribute(String name, Object value, int scope) {
    if (name == null) throw new NullPointerException("attribute name");
    // A null value means removal, since a Hashtable cannot hold null.
    if (value == null) { removeAttribute(name, scope); return; }
    switch (scope) {
      case PAGE_SCOPE: page.put(name, value); break;
      case REQUEST_SCOPE: req.setAttribute(name, value); break;
      case SESSION_SCOPE: session().putValue(name, value); break;
      case APPLICATION_SCOPE: getServletContext().setAttribute(name, value); break;
      default: throw new IllegalArgumentException("bad scope " + scope);
    }
  }

  private HttpSession session() {
    if (session == null) throw new IllegalStateException("page has no session");
    return session;
  }

  public Object getAttribute(String name) { return getAttribute(name, PAGE_SCOPE); }

  public Object getAttribute(String name, int scope) {
    switch (scope) {
      case PAGE_SCOPE: return page.get(name);
      case REQUEST_SCOPE: return req.getAttribute(name);
      case SESSION_SCOPE: return session().getValue(name);
      case APPLICATION_SCOPE: return getServletContext().getAttribute(name);
      default: throw new IllegalArgumentException("bad scope " + scope);
    }
  }

  public Object findAttribute(String name) {
    int s = getAttributesScope(name);
    // 0 is never a scope constant, so it is a safe "not found" result.
    return s == 0 ? null : getAttribute(name, s);
  }

  public void removeAttribute(String name) {
    // These loops rely on the scope constants running PAGE to APPLICATION consecutively. Session
    // scope is skipped without a session, because session() would throw.
    for (int s = PAGE_SCOPE; s <= APPLICATION_SCOPE; s++) {
      if (s != SESSION_SCOPE || session != null) removeAttribute(name, s);
    }
  }

  public void removeAttribute(String name, int scope) {
    switch (scope) {
      case PAGE_SCOPE: page.remove(name); break;
      case REQUEST_SCOPE: req.removeAttribute(name); break;
      case SESSION_SCOPE: session().removeValue(name); break;
      case APPLICATION_SCOPE: getServletContext().removeAttribute(name); break;
      default: throw new IllegalArgumentException("bad scope " + scope);
    }
  }

  /** The innermost scope holding the name (page, request, session, application), or 0. */
  public int getAttributesScope(String name) {
    for (int s = PAGE_SCOPE; s <= APPLICATION_SCOPE; s++) {
      if (s == SESSION_SCOPE && session == null) continue;
      if (getAttribute(name, s) != null) return s;
    }
    return 0;
  }

  public Enumeration getAttributeNamesInScope(int scope) {
    switch (scope) {
      case PAGE_SCOPE: return page.keys();
      case REQUEST_SCOPE: return req.getAttributeNames();
      case SESSION_SCOPE:
        // The session gives an array of names, so it is copied into a Vector to return an
        // Enumeration.
        String[] n = session().getValueNames();
        Vector v = new Vector();
        for (int i = 0; i < n.length; i++) v.addElement(n[i]);
        return v.elements();
      case APPLICATION_SCOPE: return getServletContext().getAttributeNames();
      default: throw new IllegalArgumentException("bad scope " + scope);
    }
  }

  public JspWriter getOut() { return cur; }

  /** A body tag's body goes to a new BodyContent, which is the page's out until popBody. */
  public javax.servlet.jsp.tagext.BodyContent pushBody() {
    // The current writer is saved and the new body is built over it; every pushBody needs a
    // matching popBody.
    outer.push(cur);
    BodyContentImpl b = new BodyContentImpl(cur);
    cur = b;
    page.put(OUT, b);
    return b;
  }

  public JspWriter popBody() {
    // A popBody without a matching pushBody empties the Stack and throws EmptyStackException.
    cur = (JspWriter) outer.pop();
    page.put(OUT, cur);
    return cur;
  }
  public HttpSession getSession() { return session; }
  public Object getPage() { return servlet; }
  public ServletRequest getRequest() { return req; }
  public ServletResponse getResponse() { return rsp; }
  public Exception getException() {
    // Set by handlePageException before it forwards. A value that is not an Exception gives null.
    Object t = req.getAttribute("javax.servlet.jsp.jspException");
    return t instanceof Exception ? (Exception) t : null;
  }
  public ServletConfig getServletConfig() { return servlet.getServletConfig(); }
  public ServletContext getServletContext() { return servlet.getServletConfig().getServletContext(); }

  private RequestDispatcher dispatcher(String path) throws ServletException {
    // A relative path resolves against the directory of the current servlet path. Inside an
    // include, the included servlet path wins. Example: "/a/b.jsp" with "c.jsp" gives "/a/c.jsp".
    if (!path.startsWith("/") && req instanceof HttpServletRequest) {
      String sp = (String) req.getAttribute(ServletContextImpl.SERVLET_PATH_INCLUDE);
      if (sp == null) sp = ((HttpServletRequest) req).getServletPath();
      path = sp.substring(0, sp.lastIndexOf('/') + 1) + path;
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(path);
    if (rd == null) throw new ServletException("no resource " + path);
    return rd;
  }

  public void forward(String path) throws ServletException, IOException {
    // Only unsent buffered output of out is dropped; pushed bodies are not touched.
    out.clearBuffer();
    dispatcher(path).forward(req, rsp);
  }

  public void include(String path) throws ServletException, IOException {
    // Flushed first so that page output sent so far comes before the included output.
    out.flush();
    dispatcher(path).include(req, rsp);
  }

  /** The included resource writes to the response directly, so out is flushed first either way. */
  public void include(String path, boolean flush) throws ServletException, IOException {
    include(path);
  }

  /** Forwards to the page's error page with the exception in the request, or rethrows it. */
  public void handlePageException(Exception e) throws ServletException, IOException {
    if (errorPage == null) {
      // Rethrown with the declared types unchanged. Other checked exceptions become a
      // ServletException carrying only their text.
      if (e instanceof IOException) throw (IOException) e;
      if (e instanceof ServletException) throw (ServletException) e;
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      throw new ServletException(e.toString());
    }
    // Stored before the forward so that getException on the error page sees it.
    req.setAttribute("javax.servlet.jsp.jspException", e);
    forward(errorPage);
  }

  public void handlePageException(Throwable t) throws ServletException, IOException {
    // Throwables that are not Exceptions, such as Errors, are wrapped as ServletException text.
    handlePageException(t instanceof Exception ? (Exception) t : new ServletException(t.toString()));
  }

  // JSP 2.0 expression language: pages of this server's era carry none.
  public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator() { return null; }
  public javax.servlet.jsp.el.VariableResolver getVariableResolver() { return null; }
}
