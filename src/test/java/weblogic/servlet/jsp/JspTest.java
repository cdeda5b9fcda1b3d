package weblogic.servlet.jsp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Comparator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.rmi.extensions.ForkedServer;
import weblogic.servlet.internal.ServletContextImpl;

/** JSP pages served by the whole server (behind its licence checks), from a document root and a web app this test writes. */
public class JspTest {
  static File dir;
  static ForkedServer server;

  static void write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
  }

  @BeforeClass
  public static void start() throws Exception {
    dir = Files.createTempDirectory("jsptest").toFile();
    write("docs/main.jsp", "<%@ page import=\"java.util.Vector\" contentType=\"text/plain\" buffer=\"4kb\" %><%-- hidden --%>"
        + "<%! int twice(int n) { return 2 * n; } %><%@ include file=\"part.inc\" %>\n"
        + "<% Vector v = new Vector(); v.addElement(request.getParameter(\"a\")); %>v=<%= v %> twice=<%= twice(21) %>"
        + " session=<%= session != null %>\n<jsp:useBean id=\"d\" class=\"java.util.Date\"/>"
        + "<jsp:setProperty name=\"d\" property=\"time\" param=\"t\"/>time=<jsp:getProperty name=\"d\" property=\"time\"/>\n"
        + "<jsp:include page=\"inc.jsp\" flush=\"true\"><jsp:param name=\"q\" value=\"Q\"/></jsp:include>");
    write("docs/part.inc", "part<%= 1 + 1 %>");
    write("docs/inc.jsp", "inc=<%= request.getParameter(\"a\") + request.getParameter(\"q\") %>");
    write("docs/fwd.jsp", "gone<jsp:forward page=\"target.jsp\"><jsp:param name=\"p\" value='<%= \"P\" + 1 %>'/></jsp:forward>");
    write("docs/target.jsp", "p=<%= request.getParameter(\"p\") %>");
    write("docs/throw.jsp", "<%@ page errorPage=\"oops.jsp\" %><% if (true) throw new IllegalStateException(\"boom\"); %>");
    write("docs/oops.jsp", "<%@ page isErrorPage=\"true\" session=\"false\" %>caught <%= exception.getMessage() %>");
    write("app/WEB-INF/web.xml", "<web-app><servlet><servlet-name>pre</servlet-name><servlet-class>"
        + Precompile.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>pre</servlet-name>"
        + "<url-pattern>/precompile</url-pattern></servlet-mapping><taglib><taglib-uri>greet</taglib-uri>"
        + "<taglib-location>/WEB-INF/tlds/greet.tld</taglib-location></taglib></web-app>");
    write("app/WEB-INF/tlds/greet.tld", "<?xml version=\"1.0\"?><taglib><tlibversion>1.0</tlibversion><shortname>g</shortname>"
        + "<tag><name>greet</name><tagclass>tags.Greet</tagclass><attribute><name>who</name><required>true</required>"
        + "<rtexprvalue>true</rtexprvalue></attribute></tag><tag><name>upper</name><tagclass>tags.Upper</tagclass></tag></taglib>");
    write("src/tags/Greet.java", "package tags;\npublic class Greet extends javax.servlet.jsp.tagext.TagSupport {\n"
        + "  private String who;\n  public void setWho(String w) { who = w; }\n"
        + "  public int doStartTag() throws javax.servlet.jsp.JspException {\n"
        + "    try { pageContext.getOut().print(\"[hi \" + who + \"]\"); } catch (java.io.IOException e) { throw new javax.servlet.jsp.JspException(e.toString()); }\n"
        + "    return EVAL_BODY_INCLUDE;\n  }\n}\n");
    write("src/tags/Upper.java", "package tags;\npublic class Upper extends javax.servlet.jsp.tagext.BodyTagSupport {\n"
        + "  public int doAfterBody() throws javax.servlet.jsp.JspException {\n"
        + "    try { getBodyContent().getEnclosingWriter().print(getBodyContent().getString().toUpperCase()); }\n"
        + "    catch (java.io.IOException e) { throw new javax.servlet.jsp.JspException(e.toString()); }\n"
        + "    return SKIP_BODY;\n  }\n}\n");
    new File(dir, "app/WEB-INF/classes").mkdirs();
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir + "/app/WEB-INF/classes",
        dir + "/src/tags/Greet.java", dir + "/src/tags/Upper.java"));
    write("app/tag.jsp", "<%@ taglib uri=\"greet\" prefix=\"g\" %><g:greet who=\"Ann\"/>|<g:greet who='<%= \"B\" + \"ob\" %>'>body</g:greet>"
        + "|<g:upper>abc <%= 1 %></g:upper>");
    server = ForkedServer.behind("weblogic.httpd.documentRoot=" + dir + "/docs", "weblogic.httpd.webApp.app=" + dir + "/app");
  }

  @AfterClass
  public static void stop() throws Exception {
    if (server != null) server.stop();
    Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  /** The status and body of a GET. */
  static String get(String path) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + path).openConnection();
    c.setReadTimeout(60000);
    int status = c.getResponseCode();
    InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int n; in != null && (n = in.read()) >= 0; ) b.write(n);
    return status + " " + b.toString("ISO-8859-1");
  }

  @Test
  public void pageElementsWithRequestParameters() throws Exception {
    String r = get("/main.jsp?a=x&t=42");
    assertTrue(r, r.startsWith("200 part2\nv=[x] twice=42 session=true\ntime=42\ninc=xQ"));
    assertEquals("200 p=P1", get("/fwd.jsp"));
    assertEquals("200 caught boom", get("/throw.jsp"));
  }

  @Test
  public void customTagOfAWebApp() throws Exception {
    assertEquals("200 [hi Ann]|[hi Bob]body|ABC 1", get("/app/tag.jsp"));
  }

  @Test
  public void includeOfAFileAndForwardToAFile() throws Exception {
    write("docs/static.html", "static");
    write("docs/incfile.jsp", "A <jsp:include page=\"/static.html\" flush=\"true\"/> B");
    assertEquals("200 A static B", get("/incfile.jsp"));
    write("docs/fwdfile.jsp", "gone<jsp:forward page=\"/static.html\"/>");
    write("docs/mark.jsp", "<% application.log(\"after fwdfile\"); %>");
    long seen = server.log.length();
    try (Socket s = new Socket(InetAddress.getLoopbackAddress(), server.port)) { // one connection: mark.jsp runs once fwdfile.jsp is done
      s.getOutputStream().write("GET /fwdfile.jsp HTTP/1.1\r\nHost: h\r\n\r\nGET /mark.jsp HTTP/1.1\r\nHost: h\r\nConnection: close\r\n\r\n"
          .getBytes("ISO-8859-1"));
      String r = new String(s.getInputStream().readAllBytes(), "ISO-8859-1");
      assertTrue(r, r.contains("\r\n\r\nstaticHTTP/1.1 200"));
    }
    String log = server.awaitLog(seen, "after fwdfile", 20);
    assertTrue(log, log.contains("after fwdfile") && !log.contains("IllegalStateException"));
  }

  @Test
  public void includeOfAMissingPageOrFileAddsNothing() throws Exception {
    write("docs/incmissing.jsp", "A <jsp:include page=\"/nosuchpage.jsp\" flush=\"true\"/> <jsp:include page=\"nosuch.html\" flush=\"true\"/>B");
    assertEquals("200 A  B", get("/incmissing.jsp"));
    write("docs/fwdmissing.jsp", "gone<jsp:forward page=\"/nosuchpage.jsp\"/>");
    assertTrue(get("/fwdmissing.jsp").startsWith("404 "));
  }

  @Test
  public void pagesUnderWebInfOrMetaInfOnlyByIncludeOrForward() throws Exception {
    write("docs/WEB-INF/hidden.jsp", "hidden");
    write("app/WEB-INF/pages/hidden.jsp", "hidden <%= request.getParameter(\"p\") %>");
    write("app/META-INF/meta.jsp", "meta");
    write("app/show.jsp", "[<jsp:include page=\"/WEB-INF/pages/hidden.jsp\" flush=\"true\"/>]");
    write("app/fwdhidden.jsp", "<jsp:forward page=\"/WEB-INF/pages/hidden.jsp\"><jsp:param name=\"p\" value=\"F\"/></jsp:forward>");
    assertEquals("200 [hidden null]", get("/app/show.jsp"));
    assertEquals("200 hidden F", get("/app/fwdhidden.jsp"));
    for (String path : new String[] {"/app/WEB-INF/pages/hidden.jsp", "/app/META-INF/meta.jsp", "/WEB-INF/hidden.jsp"})
      assertTrue(path, get(path).startsWith("404 "));
  }

  @Test
  public void relativeIncludeInAnIncludedPage() throws Exception {
    write("docs/top.jsp", "top[<jsp:include page=\"sub/page.jsp\" flush=\"true\"/>]");
    write("docs/sub/page.jsp", "page(<jsp:include page=\"sib.jsp\" flush=\"true\"/>)");
    write("docs/sub/sib.jsp", "sib");
    assertEquals("200 top[page(sib)]", get("/top.jsp"));
  }

  @Test
  public void escapedQuotesInAttributeValues() throws Exception {
    write("app/quote.jsp", "<%@ taglib uri=\"greet\" prefix=\"g\" %><g:greet who=\"<%= request.getParameter(\\\"who\\\") %>\"/>"
        + "|<g:greet who='it\\'s \\\\ %\\>'/>|<jsp:include page=\"echo.jsp\" flush=\"true\">"
        + "<jsp:param name=\"v\" value=\"<%= \\\"[\\\" + request.getParameter(\\\"who\\\") %>\"/></jsp:include>");
    write("app/echo.jsp", "<%= request.getParameter(\"v\") %>");
    assertEquals("200 [hi Ann]|[hi it's \\ %>]|[Ann", get("/app/quote.jsp?who=Ann"));
  }

  @Test
  public void editedPageAndIncludedFileAreServedAnew() throws Exception {
    write("docs/edit.jsp", "one <%@ include file=\"edit.inc\" %>");
    write("docs/edit.inc", "A");
    assertEquals("200 one A", get("/edit.jsp"));
    long t = System.currentTimeMillis();
    write("docs/edit.inc", "B");
    new File(dir, "docs/edit.inc").setLastModified(t + 2000);
    awaitAnswer("200 one B", "/edit.jsp");
    write("docs/edit.jsp", "two <%@ include file=\"edit.inc\" %>");
    new File(dir, "docs/edit.jsp").setLastModified(t + 4000);
    awaitAnswer("200 two B", "/edit.jsp");
  }

  /** Asks for the page until it answers want: changes are looked for every pageCheckSeconds. */
  private static void awaitAnswer(String want, String path) throws Exception {
    String got = get(path);
    for (int i = 0; i < 100 && !got.equals(want); i++) {
      Thread.sleep(100);
      got = get(path);
    }
    assertEquals(want, got);
  }

  @Test
  public void brokenPageAnswers500WithTheMessageAndMissingPage404() throws Exception {
    write("docs/bad.jsp", "<% int x = ; %>");
    String r = get("/bad.jsp");
    assertTrue(r, r.startsWith("500 ") && r.contains("illegal start of expression"));
    write("docs/bad2.jsp", "<jsp:useBean id=\"b\" class=\"no.Such\"/>");
    r = get("/bad2.jsp");
    assertTrue(r, r.startsWith("500 ") && r.contains("/bad2.jsp:1: jsp:useBean: class not found: no.Such"));
    assertTrue(get("/missing.jsp").startsWith("404 "));
  }

  /** Runs ServletContextImpl.precompileJSPs (and so the Precompiler) over its web app. */
  public static class Precompile extends HttpServlet {
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
      try {
        ((ServletContextImpl) getServletContext()).precompileJSPs();
        res.getWriter().print("ok");
      } catch (Exception e) {
        res.getWriter().print(e.getMessage());
      }
    }
  }

  @Test
  public void precompilerCompilesAFolderOfPages() throws Exception {
    write("app/pre/a.jsp", "a<%= 1 %>");
    write("app/pre/sub/b-1.jsp", "b");
    assertEquals("200 ok", get("/app/precompile"));
    File classes = new File(dir, "app/WEB-INF/_tmp_war_app/jsp_servlet/pre");
    assertTrue(new File(classes, "a.class").isFile() && new File(classes, "sub/_b_1.class").isFile());
    write("app/pre/sub/c.jsp", "<%= nope %>");
    assertEquals("200 JSP precompile failed for /pre/sub/c.jsp (500)", get("/app/precompile"));
  }
}
