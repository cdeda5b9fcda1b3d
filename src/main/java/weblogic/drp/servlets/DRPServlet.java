package weblogic.drp.servlets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.Principal;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import weblogic.security.acl.Security;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.srvr.HttpServer;
import weblogic.utils.encoders.BASE64Decoder;

/**
 * Serves the published application packages under a root folder (init arg "root").
 * GET /pkg lists the package's files (path TAB size TAB modification time, one a line) so a
 * client can fetch what changed; GET /pkg/path sends a file. With init arg "publish=true",
 * PUT /pkg/path stores a file. Reads need permission "read" on ACL "weblogic.zac.PKG", writes
 * "write" on "weblogic.zac.publish.PKG" (nearest ACL above counts; none: allowed), for the user of the
 * request's Basic credentials (the server leaves authentication of drp-* servlets to them).
 */
public class DRPServlet extends HttpServlet {
  private File root;
  private boolean publish;

  public void init() throws ServletException {
    String r = getInitParameter("root");
    if (r == null) throw new ServletException("no root given");
    root = new File(r);
    publish = "true".equalsIgnoreCase(getInitParameter("publish"));
  }

  /** The file for the request's path below the root, or null if the path leaves the root. */
  File resolve(String path) throws IOException {
    if (path == null || path.equals("/") || path.length() == 0) return null;
    File f = new File(root, path.substring(1).replace('/', File.separatorChar));
    String rc = root.getCanonicalPath() + File.separator;
    return f.getCanonicalPath().startsWith(rc) ? f : null;
  }

  private static String pkg(String path) {
    int i = path.indexOf('/', 1);
    return i < 0 ? path.substring(1) : path.substring(1, i);
  }

  /** Whether the request's user (its Basic credentials, else the thread's) holds perm on the package's ACL. */
  private boolean allowed(HttpServletRequest req, String aclBase, String perm) throws IOException {
    Principal user = Security.getCurrentUser();
    String auth = req.getHeader("Authorization");
    if (auth != null && auth.startsWith("Basic ")) {
      String up = new String(new BASE64Decoder().decodeBuffer(auth.substring(6).trim()), "ISO-8859-1");
      int c = up.indexOf(':');
      AuthenticatedUser au = c < 0 ? null : ServletContextImpl.checkAuthenticate(up.substring(0, c), up.substring(c + 1),
          req, req.getSession(false), false, null, "DRP", null);
      user = au == null ? null : Security.getRealm().getUser(au.getName());
    }
    return Security.hasPermission("ZAC", user, aclBase + pkg(req.getPathInfo()), perm, '.');
  }

  /** Not allowed: without credentials, the challenge for them; with them, forbidden. */
  private static void refuse(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
    if (req.getHeader("Authorization") != null) {
      rsp.sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }
    rsp.setHeader("WWW-Authenticate", "Basic realm=\"" + HttpServer.servletHTTPAuthRealmName.getValue() + "\"");
    rsp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
  }

  protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    File f = resolve(req.getPathInfo());
    if (f == null || !f.exists()) { rsp.sendError(HttpServletResponse.SC_NOT_FOUND); return; }
    if (!allowed(req, "weblogic.zac.", "read")) { refuse(req, rsp); return; }
    if (f.isDirectory()) {
      rsp.setContentType("text/plain");
      PrintWriter w = rsp.getWriter();
      list(f, "", w);
      w.flush();
      return;
    }
    rsp.setContentType("application/octet-stream");
    rsp.setContentLength((int) f.length());
    rsp.setDateHeader("Last-Modified", f.lastModified());
    InputStream in = new FileInputStream(f);
    try {
      copy(in, rsp.getOutputStream());
    } finally {
      in.close();
    }
  }

  private static void list(File dir, String prefix, PrintWriter w) {
    String[] l = dir.list();
    if (l == null) return;
    java.util.Arrays.sort(l);
    for (int i = 0; i < l.length; i++) {
      File f = new File(dir, l[i]);
      if (f.isDirectory()) list(f, prefix + l[i] + "/", w);
      else w.print(prefix + l[i] + "\t" + f.length() + "\t" + f.lastModified() + "\n");
    }
  }

  protected void doPut(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    File f = resolve(req.getPathInfo());
    if (!publish) { rsp.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED); return; }
    if (f == null || f.isDirectory()) { rsp.sendError(HttpServletResponse.SC_BAD_REQUEST); return; }
    if (!allowed(req, "weblogic.zac.publish.", "write")) { refuse(req, rsp); return; }
    File dir = f.getParentFile();
    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
    File tmp = new File(dir, f.getName() + ".part");
    OutputStream out = new FileOutputStream(tmp);
    try {
      copy(req.getInputStream(), out);
    } finally {
      out.close();
    }
    if (f.exists() && !f.delete() || !tmp.renameTo(f)) throw new IOException("cannot store " + f);
    rsp.setStatus(HttpServletResponse.SC_CREATED);
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] b = new byte[8192];
    int n;
    while ((n = in.read(b)) > 0) out.write(b, 0, n);
  }
}
