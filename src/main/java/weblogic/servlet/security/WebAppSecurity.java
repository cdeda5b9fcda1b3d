package weblogic.servlet.security;

import com.sun.java.util.collections.List;
import java.io.IOException;
import java.security.Principal;
import java.security.acl.Group;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Security;
import weblogic.security.acl.User;
import weblogic.servlet.internal.RequestDispatcherImpl;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.dd.LoginDescriptor;
import weblogic.servlet.internal.dd.SecurityConstraint;

/**
 * A web application's own security (web.xml): its login-config, security roles, the mapping of
 * roles to realm principals and its security-constraints.
 */
public class WebAppSecurity {
  /** Context init parameter naming the path of a servlet run before and after each access check. */
  public static final String AUTH_FILTER_PARAM = "weblogic.httpd.authFilter";

  private final ServletContextImpl ctx;
  private LoginDescriptor loginConfig;
  private final Vector roles = new Vector();
  private final Hashtable roleMapping = new Hashtable();   // role -> Vector of principal names
  private final Vector constraints = new Vector();

  public WebAppSecurity(ServletContextImpl ctx) { this.ctx = ctx; }

  public void setLoginConfig(LoginDescriptor l) { loginConfig = l; }
  public LoginDescriptor getLoginConfig() { return loginConfig; }

  /** Role names (String) the application declares. */
  public void setRoles(List l) {
    // Replaces the earlier list rather than adding to it.
    roles.removeAllElements();
    for (int i = 0; i < l.size(); i++) roles.addElement(l.get(i));
  }

  /** Elements are String[] {role, principal, principal ...}: the realm users or groups that hold the role. */
  public void setRoleMapping(List l) {
    roleMapping.clear();
    for (int i = 0; i < l.size(); i++) {
      String[] m = (String[]) l.get(i);
      // Entries for the same role are merged and duplicates are kept. A single-element array maps
      // the role to no one, so no user holds it.
      Vector v = (Vector) roleMapping.get(m[0]);
      if (v == null) roleMapping.put(m[0], v = new Vector());
      for (int j = 1; j < m.length; j++) v.addElement(m[j]);
    }
  }

  public void setConstraints(List l) {
    constraints.removeAllElements();
    for (int i = 0; i < l.size(); i++) constraints.addElement(l.get(i));
  }

  /** The first constraint covering the request's path within the context and its method, or null. */
  public SecurityConstraint getConstraint(HttpServletRequest req) {
    String sp = req.getServletPath();
    String pi = req.getPathInfo();
    // A "/" servlet path with path info means the default mapping, where only the path info
    // counts. Example: "/shop" plus "/cart" gives "/shop/cart", and "/" plus "/x" gives "/x".
    String path = (sp == null || sp.equals("/") && pi != null ? "" : sp) + (pi == null ? "" : pi);
    if (path.length() == 0) path = "/";
    // Constraints are checked in declaration order, and the first match wins.
    for (int i = 0; i < constraints.size(); i++) {
      SecurityConstraint c = (SecurityConstraint) constraints.elementAt(i);
      if (c.covers(path, req.getMethod())) return c;
    }
    return null;
  }

  /** False when the constraint asks for a confidential or integral transport and the request is not secure. */
  public boolean checkTransport(SecurityConstraint c, HttpServletRequest req) {
    // A null constraint makes no transport demand.
    return c == null || !c.needsSecureTransport() || req.isSecure();
  }

  /** Whether the user holds one of the roles the constraint allows ("*": any declared role). */
  public boolean hasPermission(User user, SecurityConstraint c) {
    // No constraint, or one without roles, allows everyone, including a null user.
    if (c == null || !c.hasRoleConstraint()) return true;
    for (int i = 0; i < c.roles.size(); i++) {
      String r = (String) c.roles.elementAt(i);
      // "*" is satisfied by any role in the declared list, not by any realm group.
      if ("*".equals(r)) {
        for (int j = 0; j < roles.size(); j++) if (isPrincipalInRole(user, (String) roles.elementAt(j))) return true;
      } else if (isPrincipalInRole(user, r)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A mapped role is held by the principals mapped to it (a user by name, or a member of a mapped
   * realm group); an unmapped role by the members of the realm group of the same name.
   */
  public boolean isPrincipalInRole(Principal user, String role) {
    if (user == null || role == null) return false;
    Vector names = (Vector) roleMapping.get(role);
    // An unmapped role falls back to the realm group with the same name.
    if (names == null) return inGroup(user, role);
    for (int i = 0; i < names.size(); i++) {
      String n = (String) names.elementAt(i);
      if (n.equals(user.getName()) || inGroup(user, n)) return true;
    }
    return false;
  }

  private static boolean inGroup(Principal user, String group) {
    BasicRealm realm = Security.getRealm();
    // Without a realm, nobody is a member of any group.
    Group g = realm == null ? null : realm.getGroup(group);
    return g != null && g.isMember(user);
  }

  /** The dispatcher of the application's auth filter servlet, or null if it names none. */
  public RequestDispatcherImpl getAuthFilterRD() {
    String path = ctx.getInitParameter(AUTH_FILTER_PARAM);
    // An unset parameter means no filter.
    return path == null ? null : (RequestDispatcherImpl) ctx.getRequestDispatcher(path);
  }

  /** Forwards to the form login page. */
  public void sendLoginPage(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    sendPage(loginConfig == null ? null : loginConfig.getLoginPage(), HttpServletResponse.SC_UNAUTHORIZED, req, rsp);
  }

  /** Forwards to the form error page (login failed or not allowed). */
  public void sendErrorPage(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    sendPage(loginConfig == null ? null : loginConfig.getErrorPage(), HttpServletResponse.SC_FORBIDDEN, req, rsp);
  }

  private void sendPage(String page, int code, HttpServletRequest req, HttpServletResponse rsp)
    throws ServletException, IOException
  {
    // Descriptor paths are made context-absolute before dispatching.
    javax.servlet.RequestDispatcher rd = page == null ? null : ctx.getRequestDispatcher(page.startsWith("/") ? page : "/" + page);
    // With no page configured, or no dispatcher for it, only the status code is sent: 401 for
    // login, 403 for errors.
    if (rd == null) rsp.sendError(code);
    else rd.forward(req, rsp);
  }
}
