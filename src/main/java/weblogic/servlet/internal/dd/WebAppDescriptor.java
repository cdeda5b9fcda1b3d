package weblogic.servlet.internal.dd;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** What a web application's web.xml says, read with the JDK's parser (its DTD is never fetched). */
public class WebAppDescriptor {
  public String displayName;
  public final Hashtable contextParams = new Hashtable();
  /** Servlet name -> {class (or jsp-file), load-on-startup or null}. */
  public final Hashtable servlets = new Hashtable();
  /** Servlet name -> init parameters. */
  public final Hashtable initParams = new Hashtable();
  /** Pairs {servlet name, url pattern}. */
  public final Vector mappings = new Vector();
  public int sessionTimeout = -1;
  public final Hashtable mimeMappings = new Hashtable();
  public final Vector welcomeFiles = new Vector();
  /** Error code or exception class -> location. */
  public final Hashtable errorPages = new Hashtable();
  /** taglib uri -> location. */
  public final Hashtable taglibs = new Hashtable();
  public LoginDescriptor loginConfig;
  public final Vector constraints = new Vector();
  public final Vector securityRoles = new Vector();

  public static WebAppDescriptor parse(InputStream in) throws IOException, SAXException {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setValidating(false);
    DocumentBuilder b;
    try {
      b = f.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
    // Every external entity, the DOCTYPE's DTD included, reads as empty input, so parsing opens no
    // URL or file.
    b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
    Element root = b.parse(in).getDocumentElement();
    // Any other root element is rejected, with its name in the message.
    if (!"web-app".equals(root.getTagName())) throw new SAXException("not a web.xml: <" + root.getTagName() + ">");
    WebAppDescriptor d = new WebAppDescriptor();
    // text searches all descendants, so the first display-name anywhere in the document counts,
    // even one nested deeper.
    d.displayName = text(root, "display-name");
    // Only direct children of web-app are read. In the Hashtables a repeated key replaces the
    // earlier entry, and a missing name element gives a null key, which makes put throw
    // NullPointerException.
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      String tag = e.getTagName();
      if (tag.equals("context-param")) {
        // A missing param-value is stored as "".
        d.contextParams.put(text(e, "param-name"), nz(text(e, "param-value")));
      } else if (tag.equals("servlet")) {
        String name = text(e, "servlet-name");
        String cls = text(e, "servlet-class");
        // Without servlet-class, jsp-file takes its place. load-on-startup stays a string, null if
        // absent.
        d.servlets.put(name, new String[] {cls != null ? cls : text(e, "jsp-file"), text(e, "load-on-startup")});
        Hashtable p = new Hashtable();
        // This finds init-param elements at any depth inside the servlet.
        NodeList l = e.getElementsByTagName("init-param");
        for (int i = 0; i < l.getLength(); i++)
          p.put(text((Element) l.item(i), "param-name"), nz(text((Element) l.item(i), "param-value")));
        d.initParams.put(name, p);
      } else if (tag.equals("servlet-mapping")) {
        d.mappings.addElement(new String[] {text(e, "servlet-name"), text(e, "url-pattern")});
      } else if (tag.equals("session-config")) {
        String t = text(e, "session-timeout");
        // A non-numeric timeout throws NumberFormatException out of parse.
        if (t != null) d.sessionTimeout = Integer.parseInt(t);
      } else if (tag.equals("mime-mapping")) {
        d.mimeMappings.put(text(e, "extension"), text(e, "mime-type"));
      } else if (tag.equals("welcome-file-list")) {
        NodeList l = e.getElementsByTagName("welcome-file");
        for (int i = 0; i < l.getLength(); i++) d.welcomeFiles.addElement(l.item(i).getTextContent().trim());
      } else if (tag.equals("error-page")) {
        String key = text(e, "error-code");
        // When both are present, error-code wins over exception-type.
        d.errorPages.put(key != null ? key : text(e, "exception-type"), text(e, "location"));
      } else if (tag.equals("taglib")) {
        d.taglibs.put(text(e, "taglib-uri"), text(e, "taglib-location"));
      } else if (tag.equals("login-config")) {
        d.loginConfig = new LoginDescriptor(text(e, "auth-method"), text(e, "realm-name"),
            text(e, "form-login-page"), text(e, "form-error-page"));
      } else if (tag.equals("security-role")) {
        d.securityRoles.addElement(text(e, "role-name"));
      } else if (tag.equals("security-constraint")) {
        SecurityConstraint c = new SecurityConstraint();
        all(e, "url-pattern", c.urlPatterns);
        all(e, "http-method", c.methods);
        // Only the first auth-constraint's roles are read. An empty auth-constraint still sets the
        // flag, with no roles.
        NodeList ac = e.getElementsByTagName("auth-constraint");
        if (ac.getLength() > 0) {
          c.setAuthConstraint(true);
          all((Element) ac.item(0), "role-name", c.roles);
        }
        String tg = text(e, "transport-guarantee");
        // Without the element the default "NONE" stays.
        if (tg != null) c.transportGuarantee = tg;
        d.constraints.addElement(c);
      }
    }
    return d;
  }

  /**
   * Appends the trimmed text of every descendant named tag, in document order.
   */
  private static void all(Element e, String tag, Vector into) {
    NodeList l = e.getElementsByTagName(tag);
    for (int i = 0; i < l.getLength(); i++) into.addElement(l.item(i).getTextContent().trim());
  }

  /** The trimmed text of the first descendant named tag, or null. */
  private static String text(Element e, String tag) {
    NodeList l = e.getElementsByTagName(tag);
    // An empty element gives "", not null.
    return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
  }

  private static String nz(String s) { return s == null ? "" : s; }
}
