package weblogic.servlet.internal;

import java.security.Principal;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;
import weblogic.common.internal.ThreadStorage;
import weblogic.servlet.internal.session.SessionContext;
import weblogic.servlet.internal.session.SessionData;

/**
 * A request as a servlet context sees it: the connection-level request (HttpRequestBase) plus the
 * context it resolved to, its servlet paths, its session and its user.
 */
public class ServletRequestImpl extends HttpRequestBase implements javax.servlet.http.HttpServletRequest {
  protected ServletContextImpl context;
  private ServletStubImpl stub;
  private ServletResponseImpl response;
  private String servletPath;
  private String includeServletPath;
  private String redirectURI;
  private boolean redirected;
  private SessionData session;
  private String sessionId;
  private boolean sessionIdFromCookie;
  private boolean sessionIdLooked;

  public void setContext(ServletContextImpl c) { context = c; }
  public ServletContextImpl getContext() { return context; }
  public void setResponse(ServletResponseImpl r) { response = r; }
  public ServletResponseImpl getResponse() { return response; }
  public void setServletStub(ServletStubImpl s) { stub = s; }
  public ServletStubImpl getServletStub() { return stub; }
  public void setServletPath(String p) { servletPath = p; }
  public void setIncludeServletPath(String p) { includeServletPath = p; }
  public String getIncludeServletPath() { return includeServletPath; }
  public void setRedirectURI(String uri) { redirectURI = uri; }
  public String getRedirectURI() { return redirectURI; }
  public void setRedirected(boolean b) { redirected = b; }
  public boolean doWeSendRedirect() { return redirected; }

  public String getContextPath() {
    return context == null || context.isDefaultContext() ? "" : context.getContextPath();
  }

  public String getServletPath() { return servletPath; }

  /** What follows the context path and servlet path in the URI; null when nothing does. */
  public String getPathInfo() {
    if (unescapedURI == null || servletPath == null) return null;
    // Math.min guards against a URI shorter than the context path.
    String rest = unescapedURI.substring(Math.min(getContextPath().length(), unescapedURI.length()));
    // With servlet path "/", the whole rest is path info unless it is "/" or empty; with context
    // "/app" and servlet path "/s", "/app/s/a" gives "/a" and "/app/s" gives null.
    if (!rest.startsWith(servletPath) || servletPath.equals("/")) {
      return servletPath.equals("/") && rest.length() > 1 ? rest : null;
    }
    rest = rest.substring(servletPath.length());
    return rest.length() == 0 ? null : rest;
  }

  public String getPathTranslated() {
    String pi = getPathInfo();
    return pi == null || context == null ? null : context.getRealPath(pi);
  }

  public String getRealPath(String path) { return context == null ? null : context.getRealPath(path); }

  public RequestDispatcher getRequestDispatcher(String path) {
    if (context == null || path == null) return null;
    if (!path.startsWith("/")) {
      String base = servletPath == null ? "/" : servletPath;
      String pi = getPathInfo();
      if (pi != null) base += pi;
      // A relative path is resolved against the directory of servlet path plus path info:
      // "/a/b.jsp" and "c.jsp" give "/a/c.jsp".
      path = base.substring(0, base.lastIndexOf('/') + 1) + path;
    }
    return context.getRequestDispatcher(path);
  }

  // ---- sessions ----

  private SessionContext sessionContext() {
    return context == null ? null : context.getSessionContext();
  }

  /** The id the client sent: the session cookie, else the ";name=" URL parameter or a query one; an empty one is none. */
  public String getRequestedSessionId() {
    // The lookup happens once per request; the result is cached, including null.
    if (sessionIdLooked) return sessionId;
    sessionIdLooked = true;
    SessionContext sc = sessionContext();
    if (sc == null) return null;
    String name = sc.getCookieName();
    Cookie[] cs = getCookies();
    for (int i = 0; cs != null && i < cs.length; i++) {
      // A cookie with an empty value is skipped, so the URL can still supply the id.
      if (cs[i].getName().equals(name) && !"".equals(cs[i].getValue())) {
        sessionIdFromCookie = true;
        return sessionId = cs[i].getValue();
      }
    }
    if (requestURI != null) {
      int i = requestURI.indexOf(";" + name + "=");
      if (i >= 0) {
        // Skips ';', the name and '='; the id runs to the next ';' or the end: with name "sid",
        // "/a;sid=x1;v" gives "x1".
        String s = requestURI.substring(i + name.length() + 2);
        int e = s.indexOf(';');
        s = weblogic.utils.http.HttpParsing.unescape(e < 0 ? s : s.substring(0, e));
        if (s.length() > 0) return sessionId = s;
      }
    }
    // The parameter is read only when the query string contains "name=".
    if (queryString != null && queryString.indexOf(name + "=") >= 0) sessionId = getParameter(name);
    if ("".equals(sessionId)) sessionId = null;
    return sessionId;
  }

  /**
   * sessionIdFromCookie is set only on the cookie path, so any other id found counts as from the
   * URL.
   */
  public boolean isRequestedSessionIdFromCookie() { return getRequestedSessionId() != null && sessionIdFromCookie; }
  public boolean isRequestedSessionIdFromURL() { return getRequestedSessionId() != null && !sessionIdFromCookie; }
  public boolean isRequestedSessionIdFromUrl() { return isRequestedSessionIdFromURL(); }

  public boolean isRequestedSessionIdValid() {
    String id = getRequestedSessionId();
    SessionContext sc = sessionContext();
    return id != null && sc != null && sc.getSession(id) != null;
  }

  public HttpSession getSession() { return getSession(true); }

  /** The requested session if it lives, else (create) a new one; the response carries the cookie of a new session or of one whose id changed. */
  public HttpSession getSession(boolean create) {
    // A session already found for this request is reused while it stays valid.
    if (session != null && session.isValid()) return session;
    session = null;
    SessionContext sc = sessionContext();
    if (sc == null || !sc.isEnabled()) return null;
    String id = getRequestedSessionId();
    if (id != null) session = (SessionData) sc.getSession(id);
    // A live session with the requested id returns as is; one whose id differs falls through to
    // get a new cookie; with none found and create false, the result is null.
    if (session != null ? session.getId().equals(id) : !create) return session;
    // The requested id, possibly null, is passed to the store for the new session.
    if (session == null) session = (SessionData) sc.getNewSession(id);
    if (response != null && sc.getCookiesEnabled()) {
      Cookie c = new Cookie(sc.getCookieName(), session.getId());
      c.setMaxAge(sc.getSessionCookieMaxAge());
      if (sc.getSessionCookieDomain() != null) c.setDomain(sc.getSessionCookieDomain());
      c.setPath(sc.getSessionCookiePath() != null ? sc.getSessionCookiePath() : "/");
      if (sc.getSessionCookieComment() != null) c.setComment(sc.getSessionCookieComment());
      // Marked secure only when the request itself came over a secure connection.
      c.setSecure(sc.isSessionCookieSecure() && isSecure());
      boolean was = response.setIncluding(false); // a session an included page makes sends its cookie too
      response.addCookie(c);
      response.setIncluding(was);
    }
    return session;
  }

  /** End of the request: the store saves the session, the thread forgets its user. */
  public void syncSession() {
    SessionContext sc = sessionContext();
    if (session != null && session.isValid() && sc != null) sc.sync(session);
    // The user is cleared even without a session, so the thread carries none into its next
    // request.
    ThreadStorage.current().setUser(null);
  }

  // ---- user ----

  public String getAuthType() {
    // An Authorization header means BASIC; any other logged-in user is reported as FORM.
    return getRemoteUser() == null ? null : getHeader("Authorization") != null ? "BASIC" : "FORM";
  }

  public String getRemoteUser() {
    Object u = getAttribute(ServletContextImpl.REQUEST_AUTH_USER);
    return u == null ? null : u.toString();
  }

  public Principal getUserPrincipal() {
    String name = getRemoteUser();
    weblogic.security.acl.BasicRealm realm = name == null ? null : weblogic.security.acl.Security.getRealm();
    return realm == null ? null : realm.getUser(name);
  }

  public boolean isUserInRole(String role) {
    Principal p = getUserPrincipal();
    return p != null && context != null && context.isUserInRole(p, role);
  }
}
