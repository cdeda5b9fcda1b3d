package weblogic.ejb.deployment.dd;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.ejb.internal.MethodInfo;
import weblogic.utils.jar.JarFile;

public class DescriptorLoaderTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  public interface Trader extends EJBObject {
    void buy(String stock, int shares) throws RemoteException;
    void sell(String stock, int shares) throws RemoteException;
  }
  public interface TraderHome extends EJBHome {
    Trader create() throws RemoteException, javax.ejb.CreateException;
  }

  /**
   * Nested interfaces are named T + "$Name" because that is the binary name Class.forName
   * resolves.
   */
  static final String T = DescriptorLoaderTest.class.getName();
  /**
   * The descriptor declares two container transactions: Supports for "*" and RequiresNew for the
   * Remote buy(String,int).
   */
  static final String EJB_JAR = "<?xml version=\"1.0\"?>\n"
    + "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN\" \"http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd\">\n"
    + "<ejb-jar><enterprise-beans><session><ejb-name>Trader</ejb-name><home>" + T + "$TraderHome</home>"
    + "<remote>" + T + "$Trader</remote><ejb-class>ex.TraderBean</ejb-class><session-type>Stateless</session-type>"
    + "<transaction-type>Container</transaction-type>"
    + "<resource-ref><res-ref-name>jdbc/pool</res-ref-name><res-type>javax.sql.DataSource</res-type><res-auth>Container</res-auth></resource-ref>"
    + "</session></enterprise-beans><assembly-descriptor><security-role><role-name>traders</role-name></security-role>"
    + "<method-permission><role-name>traders</role-name><method><ejb-name>Trader</ejb-name><method-name>*</method-name></method></method-permission>"
    + "<container-transaction><method><ejb-name>Trader</ejb-name><method-name>*</method-name></method><trans-attribute>Supports</trans-attribute></container-transaction>"
    + "<container-transaction><method><ejb-name>Trader</ejb-name><method-intf>Remote</method-intf><method-name>buy</method-name>"
    + "<method-params><method-param>java.lang.String</method-param><method-param>int</method-param></method-params></method>"
    + "<trans-attribute>RequiresNew</trans-attribute></container-transaction></assembly-descriptor></ejb-jar>";
  /**
   * Every WebLogic setting here is keyed by ejb-name Trader, so renaming that one element leaves
   * the settings with no bean.
   */
  static final String WL_JAR = "<weblogic-ejb-jar><weblogic-enterprise-bean><ejb-name>Trader</ejb-name>"
    + "<caching-descriptor><max-beans-in-free-pool>20</max-beans-in-free-pool></caching-descriptor>"
    + "<reference-descriptor><resource-description><res-ref-name>jdbc/pool</res-ref-name><jndi-name>weblogic.jdbc.pool</jndi-name>"
    + "</resource-description></reference-descriptor><jndi-name>ex.TraderHome</jndi-name></weblogic-enterprise-bean>"
    + "<security-role-assignment><role-name>traders</role-name><principal-name>joe</principal-name></security-role-assignment>"
    + "</weblogic-ejb-jar>";

  /**
   * Within a test this can run only once, because TemporaryFolder.newFile throws if beans.jar
   * already exists.
   */
  private File jar(String ejbJar, String wlJar) throws Exception {
    File f = tmp.newFile("beans.jar");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
    out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
    out.write(ejbJar.getBytes("UTF-8"));
    out.putNextEntry(new ZipEntry("META-INF/weblogic-ejb-jar.xml"));
    out.write(wlJar.getBytes("UTF-8"));
    out.close();
    return f;
  }

  private DeploymentUnit load(String ejbJar, String wlJar) throws Exception {
    // The jar is closed before the unit is used, so everything the tests read must already be
    // loaded by createDeploymentUnit.
    JarFile jf = new JarFile(jar(ejbJar, wlJar));
    try {
      return new DescriptorLoader(jf).createDeploymentUnit();
    } finally {
      jf.close();
    }
  }

  @Test
  public void readsJarAndWritesDescriptorsThatReadBackTheSame() throws Exception {
    DeploymentUnit du = load(EJB_JAR, WL_JAR);
    SessionBeanDescriptor bd = (SessionBeanDescriptor) du.getBeanDescriptor("Trader");
    assertFalse(bd.isStateful());
    assertEquals(20, bd.getCacheDescriptor().getMaxBeansInFreePool());
    assertEquals("weblogic.jdbc.pool", bd.getResourceReference("jdbc/pool").getJNDINameString());
    assertEquals("[joe]", du.getRoleDescriptor("traders").getAllSecurityPrincipals().toString());

    DescriptorWriter w = new DescriptorWriter(du);
    File ejb = tmp.newFile("ejb-jar.xml"), wl = tmp.newFile("weblogic-ejb-jar.xml");
    Writer out = new FileWriter(ejb); w.ejbJarToXML(out); out.close();
    out = new FileWriter(wl); w.wlEjbJarToXML(out); out.close();
    // The descriptors are read back from plain files rather than a jar, so the written XML alone
    // must carry every setting checked below.
    DeploymentUnit again = new DescriptorLoader(ejb, wl).createDeploymentUnit();
    BeanDescriptor bd2 = again.getBeanDescriptor("Trader");
    assertEquals(T + "$TraderHome", bd2.getHomeInterfaceName());
    assertEquals("ex.TraderHome", bd2.getJNDIName());
    assertEquals(20, bd2.getCacheDescriptor().getMaxBeansInFreePool());
    assertEquals("weblogic.jdbc.pool", bd2.getResourceReference("jdbc/pool").getJNDINameString());
    // Both the "*" entry and the buy-specific entry must survive the round trip.
    assertEquals(2, again.getAllContainerTransactions().size());
    assertEquals("[joe]", again.getRoleDescriptor("traders").getAllSecurityPrincipals().toString());
  }

  @Test
  public void specificMethodTransactionAttributeOverridesDefault() throws Exception {
    DeploymentUnit du = load(EJB_JAR, WL_JAR);
    // Method infos are built here, and getMethodInfo relies on them.
    du.initializeMethodInfos();
    BeanDescriptor bd = du.getBeanDescriptor("Trader");
    // Keys are the method name followed by the parameter type names, comma-separated with no
    // spaces.
    MethodInfo buy = bd.getMethodInfo("buy(java.lang.String,int)");
    MethodInfo sell = bd.getMethodInfo("sell(java.lang.String,int)");
    assertEquals(3, buy.getTransactionAttribute());   // RequiresNew
    assertEquals(2, sell.getTransactionAttribute());  // Supports, from "*"
    assertEquals("traders", ((RoleDescriptor) sell.getAllRoleDescriptors().iterator().next()).getName());
  }

  @Test
  public void settingsForAnUndeclaredBeanAreReported() throws Exception {
    // WL_JAR contains this ejb-name element only once, so only the bean reference changes and the
    // role assignment stays.
    String wl = WL_JAR.replace("<ejb-name>Trader</ejb-name>", "<ejb-name>Nobody</ejb-name>");
    try {
      load(EJB_JAR, wl);
      fail();
    } catch (DDProcessingException e) {
      // Exactly one problem is reported, and its message names the undeclared bean.
      assertEquals(1, e.getExceptions().size());
      assertTrue(e.getMessage(), e.getMessage().contains("Nobody"));
    }
  }
}
