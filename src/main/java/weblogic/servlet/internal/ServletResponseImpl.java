package weblogic.servlet.internal;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Locale;
import java.util.Vector;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import weblogic.utils.http.HttpParsing;

/**
 * The response to one request: status, headers and cookies, written ahead of the body when the
 * body stream commits. Error statuses and exceptions go to the context's error pages when it has one.
 */
public class ServletResponseImpl implements HttpServletResponse, ServletOutputStreamImpl.Committer {
  private final ServletRequestImpl req;
  private final ServletOutputStreamImpl out;
  private Socket socket;
  private int status = SC_OK;
  private String reason;
  private final Vector names = new Vector();
  private final Vector values = new Vector();
  private PrintWriter writer;
  private boolean resetting; // resetBuffer takes the writer's text into the body buffer without sending it
  private boolean gotStream;
  private String encoding;
  private Locale locale = Locale.getDefault();
  private boolean keepAlive;
  private boolean including;

  public ServletResponseImpl(ServletRequestImpl req, ServletOutputStreamImpl out) {
    this.req = req;
    this.out = out;
    out.setCommitter(this);
    // HEAD responses count body bytes for Content-Length but send none.
    out.setDiscard("HEAD".equals(req.getMethod()));
    // Keep-alive needs both the client's request and the server's setting.
    keepAlive = req.isKeepAlive() && weblogic.t3.srvr.HttpServer.shouldMaintainKeepAlive();
    req.setResponse(this);
  }

  public void setSocket(Socket s) { socket = s; }
  public Socket getSocket() { return socket; }
  public int getStatus() { return status; }
  /** Whether the connection may carry another request after this response. */
  public boolean isKeepAlive() { return keepAlive; }
  /** While an include runs its target's status, header and content type changes, errors and redirects are ignored; returns the former setting. */
  boolean setIncluding(boolean b) { boolean was = including; including = b; return was; }

  public void setStatus(int sc) { setStatus(sc, null); }
  /**
   * Ignored while an include runs.
   */
  public void setStatus(int sc, String msg) { if (!including) { status = sc; reason = msg; } }

  private int find(String name) {
    // Header names match without regard to case; the first match wins.
    for (int i = 0; i < names.size(); i++) if (((String) names.elementAt(i)).equalsIgnoreCase(name)) return i;
    return -1;
  }

  public boolean containsHeader(String name) { return find(name) >= 0; }
  public String getHeader(String name) { int i = find(name); return i < 0 ? null : (String) values.elementAt(i); }

  public void setHeader(String name, String value) {
    // After commit the head is already sent, so header changes are dropped silently.
    if (out.isCommitted() || including) return;
    int i;
    // Removes every value under the name, so set replaces added duplicates; a null value only
    // removes.
    while ((i = find(name)) >= 0) { names.removeElementAt(i); values.removeElementAt(i); }
    if (value != null) addHeader(name, value);
  }

  public void addHeader(String name, String value) {
    if (out.isCommitted() || including) return;
    names.addElement(name);
    values.addElement(value);
  }

  public void setIntHeader(String n, int v) { setHeader(n, String.valueOf(v)); }
  public void addIntHeader(String n, int v) { addHeader(n, String.valueOf(v)); }
  public void setDateHeader(String n, long d) { setHeader(n, HttpParsing.httpDateString(d)); }
  public void addDateHeader(String n, long d) { addHeader(n, HttpParsing.httpDateString(d)); }
  public void setContentLength(int len) { setIntHeader("Content-Length", len); }

  public void setContentType(String type) {
    if (including) return;
    setHeader("Content-Type", type);
    int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
    // The charset is the text after "charset=" to the end: "text/html; charset=UTF-8" gives
    // "UTF-8".
    if (i >= 0) encoding = type.substring(i + 8).trim();
  }

  public String getCharacterEncoding() { return encoding == null ? "ISO-8859-1" : encoding; }
  public void setLocale(Locale l) { locale = l; }
  public Locale getLocale() { return locale; }

  public void addCookie(Cookie c) {
    StringBuffer sb = new StringBuffer(c.getName()).append('=').append(c.getValue() == null ? "" : c.getValue());
    // A negative max age omits expires, so the cookie lasts for the browser session; 3600 gives an
    // expiry one hour from now.
    if (c.getMaxAge() >= 0)
      sb.append("; expires=").append(HttpParsing.httpDateString(System.currentTimeMillis() + c.getMaxAge() * 1000L));
    if (c.getDomain() != null) sb.append("; domain=").append(c.getDomain());
    if (c.getPath() != null) sb.append("; path=").append(c.getPath());
    if (c.getSecure()) sb.append("; secure");
    // addHeader drops the cookie after commit or during an include, which is why getSession lifts
    // the include flag around this call.
    addHeader("Set-Cookie", sb.toString());
  }

  public ServletOutputStream getOutputStream() {
    if (writer != null) throw new IllegalStateException("getWriter() was already called");
    gotStream = true;
    return out;
  }

  public PrintWriter getWriter() throws IOException {
    if (gotStream) throw new IllegalStateException("getOutputStream() was already called");
    // The writer's encoding is fixed when the writer is first created; a later setContentType does
    // not change it.
    if (writer == null) writer = new PrintWriter(new OutputStreamWriter(new FilterOutputStream(out) {
      public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
      // While resetting, the writer's pending text reaches the buffer without flushing, and so
      // without committing, the stream.
      public void flush() throws IOException { if (!resetting) out.flush(); }
    }, getCharacterEncoding()));
    return writer;
  }

  public int getBufferSize() { return out.getBufferSize(); }
  public void setBufferSize(int size) { out.setBufferSize(size); }
  public boolean isCommitted() { return out.isCommitted(); }

  public void flushBuffer() throws IOException {
    if (writer != null) writer.flush();
    out.flush();
  }

  /** Drops the buffered body and its length; status and headers stay. */
  public void resetBuffer() {
    if (writer != null) {
      resetting = true;
      // Pushes the writer's pending text into the body buffer so that out.reset drops it too.
      writer.flush();
      resetting = false;
    }
    out.reset();
    // A null value removes the header.
    setHeader("Content-Length", null);
  }

  public void reset() {
    resetBuffer();
    names.removeAllElements();
    values.removeAllElements();
    status = SC_OK;
    reason = null;
  }

  /** Writes the status line and headers; called by the body stream when it commits. */
  public void commit(ServletOutputStreamImpl o) throws IOException {
    // HTTP/0.9 has no status line or headers; only the body is sent.
    if ("HTTP/0.9".equals(req.getProtocol())) return;
    boolean was = setIncluding(false); // the response's own length and date go in while an include runs too
    // the whole body is known when the response ends: its length goes with it; else the close ends it
    if (!containsHeader("Content-Length")) {
      // Total is the whole body only once finish has started; a send before that (full buffer or
      // flush) has no length, so the connection closes after the body.
      if (finishing) setContentLength((int) o.getTotal());
      else keepAlive = false;
    }
    if (!containsHeader("Date")) setDateHeader("Date", System.currentTimeMillis());
    setIncluding(was);
    // Any protocol other than HTTP/1.1 is answered as HTTP/1.0.
    StringBuffer sb = new StringBuffer("HTTP/1.1".equals(req.getProtocol()) ? "HTTP/1.1 " : "HTTP/1.0 ");
    sb.append(status).append(' ').append(reason != null ? reason : reasonPhrase(status)).append("\r\n");
    for (int i = 0; i < names.size(); i++) sb.append(names.elementAt(i)).append(": ").append(values.elementAt(i)).append("\r\n");
    // Written from keepAlive, which the length check above may have cleared.
    sb.append("Connection: ").append(keepAlive ? "Keep-Alive" : "close").append("\r\n\r\n");
    OutputStream raw = o.getRawStream();
    raw.write(sb.toString().getBytes("ISO-8859-1"));
  }

  private boolean finishing;

  /** Ends the response: a body that is all buffered (the writer's too) gets its Content-Length, then all is sent. */
  public void finish() throws IOException {
    // Set before flushing, because the flush commits the response and commit reads this flag.
    finishing = true;
    if (writer != null) writer.flush();
    out.flush();
  }

  static String reasonPhrase(int sc) {
    switch (sc) {
    case SC_OK: return "OK";
    case SC_NO_CONTENT: return "No Content";
    case SC_MOVED_PERMANENTLY: return "Moved Permanently";
    case SC_MOVED_TEMPORARILY: return "Moved Temporarily";
    case SC_NOT_MODIFIED: return "Not Modified";
    case SC_BAD_REQUEST: return "Bad Request";
    case SC_UNAUTHORIZED: return "Unauthorized";
    case SC_FORBIDDEN: return "Forbidden";
    case SC_NOT_FOUND: return "Not Found";
    case SC_INTERNAL_SERVER_ERROR: return "Internal Server Error";
    case SC_NOT_IMPLEMENTED: return "Not Implemented";
    case SC_SERVICE_UNAVAILABLE: return "Service Unavailable";
    // Unlisted codes get text such as "Status 418".
    default: return "Status " + sc;
    }
  }

  public void sendError(int sc) throws IOException { sendError(sc, null); }

  /** Sends the context's error page for sc, else a short HTML page. */
  public void sendError(int sc, String msg) throws IOException {
    if (including) return;
    if (isCommitted()) throw new IllegalStateException("response already committed");
    // Earlier body output is dropped; headers already set stay in the error response.
    resetBuffer();
    setStatus(sc);
    ServletContextImpl ctx = req.getContext();
    String location = ctx == null ? null : ctx.getErrorLocation(String.valueOf(sc));
    if (location != null) {
      req.setAttribute("javax.servlet.error.status_code", new Integer(sc));
      if (msg != null) req.setAttribute("javax.servlet.error.message", msg);
      // A missing error page, or one whose forward fails, falls back to the built-in page below.
      if (forward(location)) return;
    }
    setContentType("text/html");
    // The message is escaped before it goes into the HTML.
    String text = HttpClusterServlet.escapeHtml(msg != null ? msg : reasonPhrase(sc));
    String body = "<html><head><title>" + sc + " " + text + "</title></head><body><h1>Error " + sc
        + "</h1><p>" + text + "</p></body></html>";
    byte[] b = body.getBytes("ISO-8859-1");
    setContentLength(b.length);
    out.write(b);
    // The body is complete, so finish sends it with its length.
    finish();
  }

  /** Forwards to the error page for an exception, with the exception on the request. */
  public void sendException(Throwable t, String location) throws IOException {
    // reset drops headers too, unlike sendError's resetBuffer.
    reset();
    setStatus(SC_INTERNAL_SERVER_ERROR);
    req.setAttribute("javax.servlet.error.exception", t);
    req.setAttribute("javax.servlet.error.exception_type", t.getClass());
    if (t.getMessage() != null) req.setAttribute("javax.servlet.error.message", t.getMessage());
    // With no usable error page, the built-in 500 page carries the exception's text.
    if (!forward(location)) sendError(SC_INTERNAL_SERVER_ERROR, String.valueOf(t));
  }

  private boolean forward(String location) throws IOException {
    RequestDispatcher rd = req.getContext().getRequestDispatcher(location);
    if (rd == null) return false;
    try {
      rd.forward(req, this);
      return true;
    } catch (ServletException e) {
      return false;
    }
  }

  public void sendRedirect(String location) throws IOException {
    if (including) return;
    if (isCommitted()) throw new IllegalStateException("response already committed");
    resetBuffer();
    if (location.indexOf("://") < 0) {
      // The port is left out when it is the scheme's default: 443 for https, 80 otherwise.
      String port = req.getServerPort() == ("https".equals(req.getScheme()) ? 443 : 80) ? "" : ":" + req.getServerPort();
      String base = req.getScheme() + "://" + req.getServerName() + port;
      if (!location.startsWith("/")) {
        String uri = req.getRequestURI();
        // A relative location is resolved against the request URI's directory: "/a/b" and "c" give
        // "/a/c".
        location = uri.substring(0, uri.lastIndexOf('/') + 1) + location;
      }
      location = base + location;
    }
    setStatus(SC_MOVED_TEMPORARILY);
    setHeader("Location", location);
    // A redirect has an empty body.
    setContentLength(0);
    finish();
  }

  /** Adds the session id as a URL parameter when the client does not return the cookie. */
  public String encodeURL(String url) {
    javax.servlet.http.HttpSession s = req.getSession(false);
    weblogic.servlet.internal.session.SessionContext sc =
        req.getContext() == null ? null : req.getContext().getSessionContext();
    // The URL is returned unchanged when there is no session, rewriting is off, or the id already
    // arrived by cookie.
    if (s == null || sc == null || !sc.getURLRewritingEnabled() || req.isRequestedSessionIdFromCookie()) return url;
    int q = url.indexOf('?');
    String path = q < 0 ? url : url.substring(0, q);
    // The id goes before any query: "/a?x=1" becomes "/a;<cookie name>=<id>?x=1".
    return path + ";" + sc.getCookieName() + "=" + s.getId() + (q < 0 ? "" : url.substring(q));
  }

  public String encodeRedirectURL(String url) { return encodeURL(url); }
  public String encodeUrl(String url) { return encodeURL(url); }
  public String encodeRedirectUrl(String url) { return encodeURL(url); }
}
