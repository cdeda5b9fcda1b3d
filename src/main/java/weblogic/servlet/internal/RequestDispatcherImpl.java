package weblogic.servlet.internal;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import weblogic.utils.http.HttpParsing;
import weblogic.utils.http.QueryParams;

/**
 * Dispatches to a path of a context (resolved like a request) or to a named servlet. include keeps
 * the request's own paths and passes the target's in the javax.servlet.include.* attributes (the
 * target's query parameters go before the request's own while it runs); forward
 * makes the target the request's URI and drops what the response has buffered (its status and headers stay).
 */
public class RequestDispatcherImpl implements RequestDispatcher {
  private final String path;          // context-relative, with any query string
  private final ServletStubImpl stub; // named dispatch
  private final ServletContextImpl context;

  public RequestDispatcherImpl(String path, ServletContextImpl context) {
    this.path = path;
    this.stub = null;
    this.context = context;
  }

  public RequestDispatcherImpl(ServletStubImpl stub, ServletContextImpl context) {
    this.path = null;
    this.stub = stub;
    this.context = context;
  }

  /**
   * The context path (empty for the default context) plus path without its query; "/app" and
   * "/x.jsp?a=1" give "/app/x.jsp".
   */
  private String uri() {
    String cp = context.isDefaultContext() ? "" : context.getContextPath();
    int q = path.indexOf('?');
    return cp + (q < 0 ? path : path.substring(0, q));
  }

  /**
   * The text after the first '?', or null when there is none; a trailing "?" gives an empty
   * string.
   */
  private String query() {
    int q = path.indexOf('?');
    return q < 0 ? null : path.substring(q + 1);
  }

  public void include(ServletRequest request, ServletResponse response) throws ServletException, IOException {
    ServletRequestImpl req = (ServletRequestImpl) request;
    ServletResponseImpl res = (ServletResponseImpl) response;
    // Each finally puts the former value back, so a nested include leaves the outer include's
    // setting as it found it.
    boolean was = res.setIncluding(true); // the target adds to the body only
    if (stub != null) {
      try { stub.invokeServlet(req, res); } finally { res.setIncluding(was); }
      return;
    }
    String[] keys = {ServletContextImpl.REQUEST_URI_INCLUDE, ServletContextImpl.CONTEXT_PATH_INCLUDE,
        ServletContextImpl.SERVLET_PATH_INCLUDE, ServletContextImpl.QUERY_STRING_INCLUDE};
    Object[] saved = new Object[keys.length];
    // The attributes of an outer include are saved here and put back afterwards.
    for (int i = 0; i < keys.length; i++) saved[i] = req.getAttribute(keys[i]);
    QueryParams own = req.getParams();
    try {
      if (query() != null) { // the included path's parameters come before the request's own
        QueryParams given = new QueryParams(), with = (QueryParams) own.clone();
        HttpParsing.parseQueryString(query(), given, req.getCharacterEncoding());
        for (Iterator i = given.keySet().iterator(); i.hasNext(); ) {
          Object k = i.next();
          String[] v = given.getValues(k);
          // Prepending a key's values from last to first keeps their order: a=1&a=2 ahead of a
          // request's a=3 reads 1, 2, 3.
          for (int j = v.length - 1; j >= 0; j--) with.prepend(k, v[j]);
        }
        // A clone is used, so the request's own parameters stay unchanged and are restored in the
        // finally.
        req.params = with;
      }
      req.setAttribute(keys[0], uri());
      req.setAttribute(keys[1], context.isDefaultContext() ? "" : context.getContextPath());
      req.setAttribute(keys[3], query());
      // The servlet path attribute is set only after resolution, from the include servlet path
      // left on the request.
      ServletStubImpl target = context.resolveRequest(req, false);
      if (target == null) throw new ServletException("no servlet for " + path);
      req.setAttribute(keys[2], req.getIncludeServletPath());
      target.invokeServlet(req, res);
    } finally {
      // This runs even when the target throws; parameters and the including flag are restored with
      // the attributes.
      for (int i = 0; i < keys.length; i++) req.setAttribute(keys[i], saved[i]);
      req.params = own;
      res.setIncluding(was);
    }
  }

  public void forward(ServletRequest request, ServletResponse response) throws ServletException, IOException {
    ServletRequestImpl req = (ServletRequestImpl) request;
    ServletResponseImpl res = (ServletResponseImpl) response;
    // Checked first, because resetBuffer drops only the buffered body; status and headers set so
    // far carry into the forward.
    if (res.isCommitted()) throw new IllegalStateException("response already committed");
    res.resetBuffer();
    ServletStubImpl target = stub;
    if (target == null) {
      // The request now carries the target's URI and query, so the target sees itself as the
      // request.
      req.setURI(uri(), query());
      req.setContext(context);
      target = context.resolveRequest(req, true);
      // A redirect from resolution is sent even when it also found a target.
      if (req.doWeSendRedirect()) {
        res.sendRedirect(req.getRedirectURI());
        return;
      }
      if (target == null) {
        res.sendError(404);
        return;
      }
    }
    target.invokeServlet(req, res);
    // The response is ended here; if its whole body is still buffered, it gets a Content-Length.
    res.finish();
  }
}
