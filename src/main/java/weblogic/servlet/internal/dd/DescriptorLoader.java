package weblogic.servlet.internal.dd;

import com.sun.java.util.collections.ArrayList;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.WebAppServletContext;
import weblogic.utils.NestedException;
import weblogic.utils.jar.JarFile;

/** Reads a web application's WEB-INF/web.xml (from a .war or a directory) and builds its context. */
public class DescriptorLoader {
  private final WebAppDescriptor desc;
  private final String docroot;

  /**
   * The docroot becomes the archive's name. An archive without WEB-INF/web.xml fails here with
   * FileNotFoundException.
   */
  public DescriptorLoader(JarFile war) throws IOException, NestedException {
    ZipEntry e = war.getEntry("WEB-INF/web.xml");
    if (e == null) throw new FileNotFoundException("WEB-INF/web.xml in " + war.getName());
    desc = read(war.getInputStream(e));
    docroot = war.getName();
  }

  /**
   * dir is the application root. A missing WEB-INF/web.xml throws FileNotFoundException when its
   * stream is opened.
   */
  public DescriptorLoader(String dir) throws IOException, NestedException {
    File f = new File(new File(dir, "WEB-INF"), "web.xml");
    desc = read(new FileInputStream(f));
    docroot = dir;
  }

  /**
   * The stream is always closed, also when parsing fails. SAX errors come out wrapped in
   * NestedException.
   */
  private static WebAppDescriptor read(InputStream in) throws IOException, NestedException {
    try {
      return WebAppDescriptor.parse(in);
    } catch (org.xml.sax.SAXException e) {
      throw new NestedException("bad web.xml", e);
    } finally {
      in.close();
    }
  }

  public WebAppDescriptor getDescriptor() { return desc; }

  /** A web application context named after contextPath, set up as the descriptor says. */
  public ServletContextImpl createServletContext(String contextPath, boolean verbose) {
    // A leading slash is dropped, so "/shop" names the context "shop".
    String name = contextPath.startsWith("/") ? contextPath.substring(1) : contextPath;
    ServletContextImpl c = new WebAppServletContext(name, verbose, -1, new File(docroot, "WEB-INF/classes").getPath());
    c.setName(name);
    // files by default; a servlet web.xml maps to "/" replaces it
    c.registerServletDefinition("FileServlet", "weblogic.servlet.FileServlet", null);
    c.setDefaultServletName("FileServlet");
    c.setWebAppDescriptor(desc);
    for (Enumeration e = desc.contextParams.keys(); e.hasMoreElements();) {
      String k = (String) e.nextElement();
      c.addInitParameter(k, (String) desc.contextParams.get(k));
    }
    c.setDocroot(docroot);
    c.registerServlet("*.jsp", "weblogic.servlet.jsp.JspServlet", null); // web.xml may map *.jsp otherwise
    for (Enumeration e = desc.servlets.keys(); e.hasMoreElements();) {
      String n = (String) e.nextElement();
      String[] s = (String[]) desc.servlets.get(n);
      // parse stores an init-parameter table for every servlet, so a servlet without init-param
      // gets an empty one.
      c.registerServletDefinition(n, s[0], (Hashtable) desc.initParams.get(n));
      if (s[1] != null) {
        // A load-on-startup that is not an integer is ignored, and the servlet stays defined.
        try { c.registerServletLoadSequence(n, Integer.parseInt(s[1])); } catch (NumberFormatException x) { }
      }
    }
    // Mappings are registered in web.xml order, after all definitions.
    for (int i = 0; i < desc.mappings.size(); i++) {
      String[] m = (String[]) desc.mappings.elementAt(i);
      c.registerServletMap(m[0], m[1]);
    }
    // web.xml gives minutes and the context takes seconds, so 30 becomes 1800. An absent or
    // negative value keeps the context's default.
    if (desc.sessionTimeout >= 0) c.setSessionTimeout(desc.sessionTimeout * 60);
    for (Enumeration e = desc.mimeMappings.keys(); e.hasMoreElements();) {
      String ext = (String) e.nextElement();
      c.addMimeMapping(ext, (String) desc.mimeMappings.get(ext));
    }
    if (!desc.welcomeFiles.isEmpty()) {
      StringBuffer sb = new StringBuffer();
      // Welcome files are joined in order with commas, for example "index.html,index.jsp".
      for (int i = 0; i < desc.welcomeFiles.size(); i++) sb.append(i > 0 ? "," : "").append(desc.welcomeFiles.elementAt(i));
      c.setIndexFiles(sb.toString());
    }
    for (Enumeration e = desc.errorPages.keys(); e.hasMoreElements();) {
      String k = (String) e.nextElement();
      // Keys starting with a digit are status codes such as 404. Any other key is an exception
      // class name.
      if (Character.isDigit(k.charAt(0))) c.registerError(k, (String) desc.errorPages.get(k));
      else c.registerException(k, (String) desc.errorPages.get(k));
    }
    // Each taglib becomes a pair {uri, location}.
    ArrayList tl = new ArrayList();
    for (Enumeration e = desc.taglibs.keys(); e.hasMoreElements();) {
      String uri = (String) e.nextElement();
      tl.add(new String[] {uri, (String) desc.taglibs.get(uri)});
    }
    c.setTaglibs(tl);
    c.setAuthRealmName(weblogic.t3.srvr.HttpServer.servletHTTPAuthRealmName.getValue()); // a login-config realm-name replaces it
    if (desc.loginConfig != null) c.setLoginConfig(desc.loginConfig);
    if (!desc.securityRoles.isEmpty()) c.setWASecurityRoles(new ArrayList(desc.securityRoles));
    if (!desc.constraints.isEmpty()) c.setWASecurityConstraints(new ArrayList(desc.constraints));
    return c;
  }
}
