package weblogic.servlet.internal.dd;

import java.util.Vector;

/** A security-constraint: the URL patterns and methods it covers, the roles allowed, the transport. */
public class SecurityConstraint {
  public final Vector urlPatterns = new Vector();
  public final Vector methods = new Vector();     // empty: every method
  public final Vector roles = new Vector();
  private boolean authConstraint;
  public String transportGuarantee = "NONE";

  public void setAuthConstraint(boolean b) { authConstraint = b; }
  /** Whether the constraint names an auth-constraint (which roles may enter). */
  public boolean hasRoleConstraint() { return authConstraint; }
  /** CONFIDENTIAL or INTEGRAL need a secure connection. */
  public boolean needsSecureTransport() { return !"NONE".equalsIgnoreCase(transportGuarantee); }

  /** Whether the constraint covers a context-relative path and method (exact, "/dir/*", "*.ext", "/"). */
  public boolean covers(String path, String method) {
    // Methods are compared with equals, so "get" does not match "GET".
    if (!methods.isEmpty() && !methods.contains(method)) return false;
    for (int i = 0; i < urlPatterns.size(); i++) {
      String p = (String) urlPatterns.elementAt(i);
      if (p.equals(path) || p.equals("/") || p.equals("/*")) return true;
      if (p.endsWith("/*") && (path.equals(p.substring(0, p.length() - 2)) || path.startsWith(p.substring(0, p.length() - 1)))) return true;
      // "*.jsp" covers any path ending in ".jsp", at any depth.
      if (p.startsWith("*.") && path.endsWith(p.substring(1))) return true;
    }
    return false;
  }
}
