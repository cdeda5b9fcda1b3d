package weblogic.servlet.internal.dd;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import org.junit.Test;

public class WebAppDescriptorTest {
  private static final String XML = "<?xml version=\"1.0\"?>\n"
      + "<!DOCTYPE web-app PUBLIC \"-//X//DTD Web Application 2.2//EN\" \"http://192.0.2.1/web-app_2_2.dtd\">\n"
      + "<web-app><display-name>shop</display-name>"
      + "<servlet><servlet-name>cart</servlet-name><servlet-class>a.Cart</servlet-class>"
      + "<init-param><param-name>size</param-name><param-value>3</param-value></init-param>"
      + "<load-on-startup>2</load-on-startup></servlet>"
      + "<servlet-mapping><servlet-name>cart</servlet-name><url-pattern>/cart/*</url-pattern></servlet-mapping>"
      + "<session-config><session-timeout>30</session-timeout></session-config>"
      + "<error-page><error-code>404</error-code><location>/nf.html</location></error-page>"
      + "<security-constraint><web-resource-collection><url-pattern>/admin/*</url-pattern>"
      + "<http-method>GET</http-method></web-resource-collection>"
      + "<auth-constraint><role-name>boss</role-name></auth-constraint>"
      + "<user-data-constraint><transport-guarantee>CONFIDENTIAL</transport-guarantee></user-data-constraint>"
      + "</security-constraint>"
      + "<login-config><auth-method>FORM</auth-method><form-login-config><form-login-page>/l.jsp</form-login-page>"
      + "<form-error-page>/e.jsp</form-error-page></form-login-config></login-config></web-app>";

  @Test
  public void readsWebXmlWithoutFetchingItsDtd() throws Exception {
    WebAppDescriptor d = WebAppDescriptor.parse(new ByteArrayInputStream(XML.getBytes()));
    assertEquals("shop", d.displayName);
    assertArrayEquals(new String[] {"a.Cart", "2"}, (String[]) d.servlets.get("cart"));
    assertEquals("3", ((Hashtable) d.initParams.get("cart")).get("size"));
    assertArrayEquals(new String[] {"cart", "/cart/*"}, (String[]) d.mappings.elementAt(0));
    assertEquals(30, d.sessionTimeout);
    assertEquals("/nf.html", d.errorPages.get("404"));
    assertEquals(LoginDescriptor.FORM, d.loginConfig.getAuthMethod());
    assertEquals("/l.jsp", d.loginConfig.getLoginPage());
    SecurityConstraint c = (SecurityConstraint) d.constraints.elementAt(0);
    assertTrue(c.hasRoleConstraint() && c.needsSecureTransport());
    assertTrue(c.covers("/admin/x", "GET"));
    assertFalse(c.covers("/admin/x", "POST"));
    assertFalse(c.covers("/administrator", "GET"));
  }
}
