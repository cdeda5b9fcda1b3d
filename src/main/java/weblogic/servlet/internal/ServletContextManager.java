package weblogic.servlet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.servlet.ServletException;
import weblogic.logging.LogOutputStream;
import weblogic.socket.MuxableSocketHTTP;
import weblogic.t3.srvr.HttpServer;

/**
 * The servlet contexts of the server, and the entry from a connection: parses the buffered request,
 * picks the context by the longest context path prefix of the URI (else the default context) and
 * has it serve the request.
 */
public class ServletContextManager {
  /**
   * Static, so every manager shares the same contexts and default context.
   */
  private static final Hashtable contexts = new Hashtable();   // context path -> context
  private static ServletContextImpl defaultContext;
  private final boolean verbose;
  private final LogOutputStream log = new LogOutputStream("HTTP");

  public ServletContextManager(boolean verbose) {
    this.verbose = verbose;
  }

  public void setDefaultContext(ServletContextImpl c) { defaultContext = c; }

  public void registerContext(ServletContextImpl c) { contexts.put(c.getContextPath(), c); }

  /** The context registered under a name or context path, the default one for its name. */
  public ServletContextImpl getContext(String name) {
    if (name == null) return null;
    ServletContextImpl c = (ServletContextImpl) contexts.get(name);
    // A name is tried as given, then with a leading '/', so "shop" also finds "/shop".
    if (c == null) c = (ServletContextImpl) contexts.get("/" + name);
    if (c == null && defaultContext != null
        && (name.equals(defaultContext.getName()) || name.equals(defaultContext.getContextPath())))
      c = defaultContext;
    return c;
  }

  /**
   * The default context comes first, then the registered ones in the Hashtable's order, which is
   * not fixed.
   */
  public static ServletContextImpl[] getAllContexts() {
    int n = contexts.size() + (defaultContext == null ? 0 : 1);
    ServletContextImpl[] a = new ServletContextImpl[n];
    int i = 0;
    if (defaultContext != null) a[i++] = defaultContext;
    for (Enumeration e = contexts.elements(); e.hasMoreElements();) a[i++] = (ServletContextImpl) e.nextElement();
    return a;
  }

  /** The context with the longest context path that starts uri ("/a" takes "/a" and "/a/x", not "/ab"). */
  public static ServletContextImpl resolveRequestByURI(String uri) {
    ServletContextImpl best = null;
    int bestLen = -1;
    if (uri != null) {
      for (Enumeration e = contexts.keys(); e.hasMoreElements();) {
        String p = (String) e.nextElement();
        // The boundary test keeps "/a" from taking "/ab"; a context path ending in '/' needs no
        // boundary.
        if (p.length() > bestLen && uri.startsWith(p)
            && (uri.length() == p.length() || uri.charAt(p.length()) == '/' || p.endsWith("/"))) {
          best = (ServletContextImpl) contexts.get(p);
          bestLen = p.length();
        }
      }
    }
    // With no match, or a null uri, the default context is used, and it may be null.
    return best != null ? best : defaultContext;
  }

  /** Whether the request names something under WEB-INF or META-INF, which only includes and forwards reach. */
  private static boolean hidden(ServletRequestImpl req) {
    // Upper-casing makes "/web-inf/" match too; the added "/" lets a URI ending in "/WEB-INF"
    // match.
    String p = req.getUnescapedRequestURI().substring(req.getContextPath().length()).toUpperCase() + "/";
    return p.indexOf("/WEB-INF/") >= 0 || p.indexOf("/META-INF/") >= 0;
  }

  /** Serves the request buffered in sock; returns CLOSE or CONTINUE (keep-alive). */
  public int invokeServlet(MuxableSocketHTTP sock) throws IOException, ServletException {
    ServletRequestImpl req = new ServletRequestImpl();
    Socket s = sock.getSocket();
    ServletOutputStreamImpl out = sock.getServletOutputStream();
    // One stream serves every request of the connection; clear drops the previous response's
    // state.
    out.clear();
    req.setConnection(s.getInetAddress().getHostAddress(), null,
        s instanceof javax.net.ssl.SSLSocket ? "https" : "http", s.getLocalPort());
    String line = sock.parseHttpHeaders(req);
    try {
      // A missing or unreadable request line gets a 400 and closes the connection, since the
      // body's extent is unknown.
      if (line == null) throw new ProtocolException("no request line");
      req.parseRequestLine(line);
    } catch (ProtocolException e) {
      if (verbose) log.debug("Bad request from " + req.getRemoteAddr() + ": " + e.getMessage());
      ServletResponseImpl resp = new ServletResponseImpl(req, out);
      resp.sendError(400, e.getMessage());
      sock.blowChunks();
      return MuxableSocketHTTP.CLOSE;
    }
    int len = req.getContentLength();
    // A missing or negative Content-Length is read as an empty body.
    InputStream body = sock.getPostInputStream(len < 0 ? 0 : len);
    req.setInputStream(new ServletInputStreamImpl(body));
    ServletResponseImpl resp = new ServletResponseImpl(req, out);
    resp.setSocket(s);
    ServletContextImpl ctx = resolveRequestByURI(req.getUnescapedRequestURI());
    req.setContext(ctx);
    if (verbose) log.debug(line + " -> " + (ctx == null ? "no context" : ctx.getName()));
    // Direct requests for WEB-INF or META-INF get a 404, the same as for anything not found.
    if (ctx == null || hidden(req)) resp.sendError(404);
    else ctx.invokeServlet(req, resp);
    resp.finish();
    HttpServer.log(req, resp);
    // unread body bytes would be taken for the next request
    boolean keep = resp.isKeepAlive();
    // The loop also stops when read returns 0.
    if (keep) while (body.read(new byte[4096], 0, 4096) > 0) { }
    // Uses the same clamped length as the body stream above.
    sock.keepNextRequest(len < 0 ? 0 : len);
    return keep ? MuxableSocketHTTP.CONTINUE : MuxableSocketHTTP.CLOSE;
  }
}
