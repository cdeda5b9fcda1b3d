package weblogic.servlet;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Base64;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.tools.ToolProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import weblogic.rmi.extensions.ForkedServer;

/** The HTTP jobs against one server behind its licence checks, with the shipped configuration and a temp docroot. */
public class HttpServerTest {
  private static File root;
  private static ForkedServer server;
  private static ServerSocket backend;

  /** Writes through getWriter: "hello URI". */
  public static class Writer extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
      rsp.setContentType("text/plain");
      rsp.getWriter().print("hello " + req.getRequestURI());
    }
  }

  /** Counts the requests of its session: "N PATHINFO URL", the URL encoded with the session. */
  public static class Count extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
      HttpSession s = req.getSession(true);
      Integer n = (Integer) s.getAttribute("n");
      s.setAttribute("n", n = new Integer(n == null ? 1 : n.intValue() + 1));
      rsp.getWriter().print(n + " " + req.getPathInfo() + " " + rsp.encodeURL("/count"));
    }
  }

  private static void write(String path, String text) throws IOException {
    File f = new File(root, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
  }

  private static String webXml(String login, String pattern) {
    return "<web-app><servlet><servlet-name>hi</servlet-name><servlet-class>app.Hi</servlet-class></servlet>"
        + "<servlet-mapping><servlet-name>hi</servlet-name><url-pattern>/hi/*</url-pattern></servlet-mapping>"
        + "<servlet><servlet-name>count</servlet-name><servlet-class>" + Count.class.getName() + "</servlet-class></servlet>"
        + "<servlet-mapping><servlet-name>count</servlet-name><url-pattern>/count</url-pattern></servlet-mapping>"
        + "<servlet-mapping><servlet-name>count</servlet-name><url-pattern>/count/*</url-pattern></servlet-mapping>"
        + "<welcome-file-list><welcome-file>welcome.html</welcome-file></welcome-file-list>"
        + "<error-page><error-code>404</error-code><location>/oops.html</location></error-page>"
        + "<security-constraint><web-resource-collection><url-pattern>" + pattern + "</url-pattern></web-resource-collection>"
        + "<auth-constraint><role-name>boss</role-name></auth-constraint></security-constraint>"
        + "<login-config>" + login + "</login-config><security-role><role-name>boss</role-name></security-role></web-app>";
  }

  @BeforeClass
  public static void start() throws Exception {
    root = Files.createTempDirectory("httpserver").toFile();
    write("docs/page.html", "<p>page</p>");
    write("docs/sub/page.html", "sub page");
    write("docs/index.html", "index");
    write("docs/missing.html", "no such page");
    write("docs/hello.jhtml", "<p>one</p>");
    write("drp/pkg/a.txt", "drp file");
    write("app/welcome.html", "welcome");
    write("app/oops.html", "oops");
    write("app/WEB-INF/web.xml", webXml("<auth-method>BASIC</auth-method>", "/hi/basic/*"));
    write("app/WEB-INF/classes/app/Hi.java", "package app; public class Hi extends javax.servlet.http.HttpServlet {"
        + " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r)"
        + " throws java.io.IOException { r.getWriter().print(\"hi \" + q.getPathInfo()); } }");
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
        new File(root, "app/WEB-INF/classes/app/Hi.java").getPath()));
    new File(root, "app/WEB-INF/classes/app/Hi.java").delete();
    File hi = new File(root, "form/WEB-INF/classes/app/Hi.class");
    hi.getParentFile().mkdirs();
    Files.copy(new File(root, "app/WEB-INF/classes/app/Hi.class").toPath(), hi.toPath());
    write("form/login.html", "login form");
    write("form/fail.html", "login failed");
    write("form/WEB-INF/web.xml", webXml("<auth-method>FORM</auth-method><form-login-config><form-login-page>/login.html"
        + "</form-login-page><form-error-page>/fail.html</form-error-page></form-login-config>", "/hi/*"));
    backend = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    server = ForkedServer.behind("weblogic.httpd.documentRoot=" + root + "/docs",
        "weblogic.password.joe=joe-secret", "weblogic.security.group.boss=joe",
        "weblogic.httpd.register.writer=" + Writer.class.getName(),
        "weblogic.httpd.register.secret=" + Writer.class.getName(),
        "weblogic.httpd.register.include=" + Include.class.getName(),
        "weblogic.httpd.register.contextLife=" + ContextLife.class.getName(),
        "weblogic.httpd.register.proxy=weblogic.t3.srvr.HttpProxyServlet",
        "weblogic.httpd.initArgs.proxy=pathTrim=/proxy,redirectURL=http://127.0.0.1:" + backend.getLocalPort(),
        "weblogic.allow.execute.weblogic.servlet.secret=joe",
        "weblogic.httpd.errorPage.404=/missing.html", "weblogic.httpd.http.keepAliveSecs=7",
        "weblogic.httpd.register.*.jhtml=weblogic.servlet.jhtmlc.PageCompileServlet",
        "weblogic.httpd.initArgs.*.jhtml=pageCheckSeconds=0,compileCommand=javac,workingDir=" + root + "/jhtml",
        "weblogic.httpd.register.drp-exports=weblogic.drp.servlets.DRPServlet",
        "weblogic.httpd.initArgs.drp-exports=root=" + root + "/drp",
        "weblogic.allow.read.weblogic.zac.pkg=joe",
        "weblogic.httpd.webApp.app=" + root + "/app",
        "weblogic.httpd.webApp.form=" + root + "/form",
        "weblogic.httpd.register.AdminMain=admin.AdminMain", "weblogic.httpd.register.AdminClients=admin.AdminClients",
        "weblogic.httpd.register.AdminConnections=admin.AdminConnections", "weblogic.httpd.register.AdminLicense=admin.AdminLicense",
        "weblogic.httpd.register.AdminEvents=admin.AdminEvents", "weblogic.httpd.register.AdminServer=admin.AdminServer",
        "weblogic.httpd.register.AdminThreads=admin.AdminThreads");
  }

  @AfterClass
  public static void stop() throws IOException {
    if (server != null) server.stop();
    if (backend != null) backend.close();
    Files.walk(root.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  /** Sends the requests on one connection and reads all the server sends until it closes. */
  static String send(String requests) throws IOException {
    Socket s = new Socket(InetAddress.getLoopbackAddress(), server.port);
    try {
      s.setSoTimeout(20000);
      s.getOutputStream().write(requests.getBytes("ISO-8859-1"));
      InputStream in = s.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
      return out.toString("ISO-8859-1");
    } finally {
      s.close();
    }
  }

  /** An HTTP/1.0 GET (the server closes after it) with these header lines. */
  static String get(String path, String... headers) throws IOException {
    StringBuilder sb = new StringBuilder("GET " + path + " HTTP/1.0\r\n");
    for (String h : headers) sb.append(h).append("\r\n");
    return send(sb.append("\r\n").toString());
  }

  static String basic(String user, String password) {
    return "Authorization: Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
  }

  static void assertResponse(String status, String body, String response) {
    assertTrue(response, response.startsWith("HTTP/1.0 " + status));
    assertTrue(response, response.endsWith("\r\n\r\n" + body));
  }

  @Test
  public void fileFromTheDocumentRoot() throws Exception {
    String r = get("/page.html");
    assertResponse("200", "<p>page</p>", r);
    assertTrue(r, r.contains("Content-Type: text/html\r\n") && r.contains("Content-Length: 11\r\n"));
  }

  @Test
  public void missingFileIs404WithTheErrorPage() throws Exception {
    assertResponse("404", "no such page", get("/nothing.html"));
  }

  @Test
  public void headSendsNoBody() throws Exception {
    String r = send("HEAD /page.html HTTP/1.0\r\n\r\n");
    assertTrue(r, r.startsWith("HTTP/1.0 200") && r.contains("Content-Length: 11\r\n") && r.endsWith("\r\n\r\n"));
  }

  @Test
  public void unchangedFileIs304() throws Exception {
    String r = get("/page.html");
    String modified = r.substring(r.indexOf("Last-Modified: ") + 15, r.indexOf("\r\n", r.indexOf("Last-Modified: ")));
    assertResponse("304", "", get("/page.html", "If-Modified-Since: " + modified));
  }

  @Test
  public void imagesOfTheServerPages() throws Exception {
    assertTrue(get("/servletimages/blue-ball.gif").startsWith("HTTP/1.0 200"));
  }

  @Test
  public void webAppServesMappingsWelcomeFileErrorPageAndBasicConstraint() throws Exception {
    assertResponse("200", "hi /x", get("/app/hi/x"));
    assertTrue(get("/app/").contains("Location: http://localhost:" + server.port + "/app/welcome.html\r\n"));
    assertResponse("200", "welcome", get("/app/welcome.html"));
    assertResponse("404", "oops", get("/app/none.html"));
    String r = get("/app/hi/basic/y");
    assertTrue(r, r.startsWith("HTTP/1.0 401") && r.contains("WWW-Authenticate: Basic realm=\"WebLogic Server\"\r\n"));
    assertResponse("200", "hi /basic/y", get("/app/hi/basic/y", basic("joe", "joe-secret")));
  }

  @Test
  public void webAppFormLogin() throws Exception {
    String r = get("/form/hi/z");
    assertTrue(r, r.endsWith("login form"));
    String cookie = r.substring(r.indexOf("Set-Cookie: ") + 12, r.indexOf(";", r.indexOf("Set-Cookie: ")));
    String body = "j_username=joe&j_password=joe-secret";
    r = send("POST /form/j_security_check HTTP/1.0\r\nCookie: " + cookie + "\r\nContent-Type: application/x-www-form-urlencoded\r\n"
        + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    assertTrue(r, r.startsWith("HTTP/1.0 302") && r.contains("/form/hi/z\r\n"));
    assertResponse("200", "hi /z", get("/form/hi/z", "Cookie: " + cookie));
  }

  @Test
  public void unauthorizedCarriesTheChallenge() throws Exception {
    String r = get("/secret");
    assertTrue(r, r.startsWith("HTTP/1.0 401") && r.contains("WWW-Authenticate: Basic realm=\"WebLogic Server\"\r\n"));
  }

  /** The id as encodeURL gives it ends in the JVM id, with "/" in it; escaped, it names the same session. */
  @Test
  public void urlSession() throws Exception {
    String r = get("/app/count");
    String id = r.substring(r.indexOf("1 null /count;") + 13), value = id.substring(id.indexOf('=') + 1);
    assertTrue(id, id.startsWith(";WebLogicSession=") && value.contains("/"));
    assertResponse("200", "<p>page</p>", get("/page.html" + id));
    assertResponse("200", "2 /x /count" + id, get("/app/count/x" + id));
    assertResponse("200", "welcome", get("/app/welcome.html" + id));
    assertResponse("200", "3 null /count" + id, get("/app/count;WebLogicSession=" + java.net.URLEncoder.encode(value, "UTF-8")));
  }

  /** Any other path parameter is dropped up to the next "/". */
  @Test
  public void pathParameterInTheMiddle() throws Exception {
    assertResponse("200", "hi /a/b", get("/app/hi/a;v=1/b"));
    assertResponse("200", "sub page", get("/sub;v=1/page.html"));
  }

  /** An empty id, in the path, the query or a cookie, names no session: each client starts its own. */
  @Test
  public void emptySessionIdIsNone() throws Exception {
    for (String r : new String[] {get("/app/count;WebLogicSession="), get("/app/count?WebLogicSession="),
        get("/app/count", "Cookie: WebLogicSession=")}) {
      assertTrue(r, r.contains("\r\n\r\n1 null /count;WebLogicSession=") && !r.contains("=|"));
    }
  }

  @Test
  public void twoRequestsOnOneConnectionForAWriterServlet() throws Exception {
    String r = send("GET /writer HTTP/1.1\r\nHost: h\r\n\r\nGET /writer HTTP/1.1\r\nHost: h\r\nConnection: close\r\n\r\n");
    assertTrue(r, r.startsWith("HTTP/1.1 200") && r.contains("Content-Length: 13\r\n")
        && r.contains("Connection: Keep-Alive\r\n\r\nhello /writerHTTP/1.1 200") && r.endsWith("\r\n\r\nhello /writer"));
  }

  @Test
  public void http10RedirectWithoutHost() throws Exception {
    assertTrue(get("/").startsWith("HTTP/1.0 302"));
  }

  @Test
  public void editedJhtmlPageIsServedAnew() throws Exception {
    assertResponse("200", "<p>one</p>", get("/hello.jhtml"));
    write("docs/hello.jhtml", "<p>two</p>");
    new File(root, "docs/hello.jhtml").setLastModified(System.currentTimeMillis() + 5000);
    assertResponse("200", "<p>two</p>", get("/hello.jhtml"));
  }

  @Test
  public void allowedUserReadsGuardedDrpPackage() throws Exception {
    assertTrue(get("/drp-exports/pkg/a.txt").startsWith("HTTP/1.0 401"));
    assertResponse("200", "drp file", get("/drp-exports/pkg/a.txt", basic("joe", "joe-secret")));
  }

  @Test
  public void everyAdminMainLinkAnswers() throws Exception {
    for (String page : new String[] {"AdminMain", "AdminClients", "AdminConnections", "AdminLicense",
        "AdminEvents?func=alltopics", "AdminEvents?func=allregs", "AdminServer", "AdminThreads"}) {
      String r = get("/" + page);
      assertTrue(r, r.startsWith("HTTP/1.0 200") && r.contains("<TABLE"));
    }
  }

  /** "start; included; end": the included run of itself makes a session, adds headers and a cookie, and flushes if asked. */
  public static class Include extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
      if (req.getParameter("in") == null) {
        rsp.getWriter().print("start; ");
        req.getRequestDispatcher("/include?in=1").include(req, rsp);
        rsp.getWriter().print("; end");
        return;
      }
      req.getSession(true);
      rsp.addIntHeader("Content-Length", 3);
      rsp.addDateHeader("Date", 0);
      rsp.addHeader("X-Included", "1");
      rsp.addCookie(new Cookie("included", "1"));
      rsp.getWriter().print("included");
      if (req.getParameter("flush") != null) rsp.flushBuffer();
    }
  }

  /** The included servlet's add calls leave the response as it was: its own length (unless flushed) and date, and the session's cookie. */
  @Test
  public void includedAddCallsLeaveTheResponseAsItWas() throws Exception {
    for (String flush : new String[] {"", "?flush=1"}) {
      String r = get("/include" + flush);
      assertResponse("200", "start; included; end", r);
      assertTrue(r, (flush.length() > 0 || r.contains("Content-Length: 20\r\n")) && !r.contains("Content-Length: 3")
          && r.indexOf("\r\nDate: ") > 0 && r.indexOf("Date: ") == r.lastIndexOf("Date: ") && !r.contains("1970") && !r.contains("X-Included")
          && !r.contains("included=1") && r.contains("Set-Cookie: WebLogicSession="));
    }
  }

  /** keepAliveSecs (7 here) keeps an idle connection past the 5 s login read timeout, then the server closes it quietly. */
  @Test
  public void idleKeepAliveLastsKeepAliveSecs() throws Exception {
    long from = server.log.length();
    Socket silent = new Socket(InetAddress.getLoopbackAddress(), server.port), s = new Socket(InetAddress.getLoopbackAddress(), server.port);
    try {
      silent.setSoTimeout(20000);
      s.setSoTimeout(20000);
      InputStream in = s.getInputStream();
      StringBuilder r = new StringBuilder();
      byte[] b = new byte[4096];
      for (int i = 1; i <= 2; i++) {
        if (i == 2) Thread.sleep(6000); // idle past the login read timeout
        s.getOutputStream().write("GET /page.html HTTP/1.1\r\nHost: h\r\n\r\n".getBytes("ISO-8859-1"));
        for (int n; r.toString().split("<p>page</p>", -1).length <= i && (n = in.read(b)) > 0; ) r.append(new String(b, 0, n, "ISO-8859-1"));
      }
      assertEquals(r.toString(), 3, r.toString().split("<p>page</p>", -1).length);
      long idle = System.currentTimeMillis();
      assertEquals(-1, in.read());
      assertTrue(System.currentTimeMillis() - idle >= 7000);
      assertEquals(-1, silent.getInputStream().read()); // sent nothing: dropped after the login read timeout
      assertFalse(server.awaitLog(from, "", 1).contains("Connection failure"));
    } finally {
      s.close();
      silent.close();
    }
  }

  /** Text a page wrote through its writer before a redirect is dropped with the rest of the body. */
  @Test
  public void redirectAfterWriterTextSendsNoBody() throws Exception {
    write("docs/moved.jsp", "<%@ page buffer=\"none\" %>moving<% response.sendRedirect(\"page.html\"); %>");
    String r = get("/moved.jsp");
    assertTrue(r, r.startsWith("HTTP/1.0 302") && r.contains("Content-Length: 0\r\n") && r.endsWith("\r\n\r\n"));
  }

  /** The proxy servlet hands "?__proxyinfo" to its backend like any other query: its info page needs DebugConfigInfo=ON. */
  @Test
  public void proxyInfoQueryIsProxiedWithoutDebugConfigInfo() throws Exception {
    Thread answer = new Thread() { // the backend: answers one request with its request line
      public void run() {
        try {
          backend.setSoTimeout(20000);
          Socket b = backend.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(b.getInputStream(), "ISO-8859-1"));
          String line = in.readLine();
          for (String l = line; l != null && l.length() > 0; l = in.readLine()) ;
          b.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\nbackend got " + line).getBytes("ISO-8859-1"));
          b.close();
        } catch (IOException e) {
        }
      }
    };
    answer.start();
    assertResponse("200", "backend got GET /page.html?__proxyinfo HTTP/1.0", get("/proxy/page.html?__proxyinfo"));
  }

  /** In the server: makes a servlet context, destroys it and answers whether its session context is let go. */
  public static class ContextLife extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
      weblogic.servlet.internal.ServletContextImpl c = new weblogic.servlet.internal.ServletContextImpl("life", false, -1, "");
      java.lang.ref.WeakReference held = new java.lang.ref.WeakReference(c.getSessionContext());
      c.destroyServlets();
      c = null;
      for (int i = 0; i < 100 && held.get() != null; i++) System.gc();
      rsp.getWriter().print(held.get() == null ? "released" : "held");
    }
  }

  /** A destroyed servlet context's session invalidation stops, so nothing holds its session context. */
  @Test
  public void destroyedContextsSessionsAreLetGo() throws Exception {
    assertResponse("200", "released", get("/contextLife"));
  }
}
