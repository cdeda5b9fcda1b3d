package weblogic.ejb.ui.jarbuilder;

import static org.junit.Assert.*;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.utils.classloaders.ClasspathClassLoader;

public class EJBJarSpecTest {
  /**
   * Remote interface source; every home made by home() returns it from create().
   */
  static final String R = "package acct; public interface Account extends javax.ejb.EJBObject { int balance() throws java.rmi.RemoteException; }";
  static final String B = "package acct; public class AccountBean implements javax.ejb.SessionBean { public int balance() { return 1; }"
      + " public void ejbCreate() {} public void setSessionContext(javax.ejb.SessionContext c) {} public void ejbRemove() {}"
      + " public void ejbActivate() {} public void ejbPassivate() {} }";

  static String home(String name) {
    return "package acct; public interface " + name + " extends javax.ejb.EJBHome { Account create() throws java.rmi.RemoteException, javax.ejb.CreateException; }";
  }

  /** Compiles the sources into a fresh class root and returns its .class files. */
  static Collection classes(File root, String[] names, String[] srcs) throws Exception {
    File pkg = new File(root, "acct");
    pkg.mkdirs();
    // Six fixed options plus one path per source, so three sources give 9 entries.
    String[] args = new String[names.length + 6];
    args[0] = "-cp"; args[1] = System.getProperty("java.class.path"); args[2] = "-d"; args[3] = root.getPath();
    args[4] = "--release"; args[5] = "8";
    for (int i = 0; i < names.length; i++) {
      File f = new File(pkg, names[i] + ".java");
      FileWriter w = new FileWriter(f); w.write(srcs[i]); w.close();
      args[6 + i] = f.getPath();
    }
    // run returns 0 only when every source compiled; getSystemJavaCompiler is null on a runtime
    // without javac.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
    Collection files = new ArrayList();
    // Only the top-level .class of each source is returned; any nested class it compiles to would
    // not be listed.
    for (int i = 0; i < names.length; i++) files.add(new File(pkg, names[i] + ".class"));
    return files;
  }

  static EJBJarSpec spec(File root, Collection files) throws Exception {
    EJBJarSpec spec = new EJBJarSpec(new JarEntry("acct", "acct.jar", "Accounts", null, null, null), null, null);
    spec.newFileList(files);
    ClasspathClassLoader cl = new ClasspathClassLoader(root.getCanonicalPath());
    // This loader has no parent; the second test keeps the default one.
    cl.setParent(null);
    spec.loadFiles(cl);
    return spec;
  }

  @Test
  public void findsBeanAndBuildsDeploymentUnit() throws Exception {
    File root = Files.createTempDirectory("ejbjar").toFile();
    EJBJarSpec spec = spec(root, classes(root, new String[] {"Account", "AccountHome", "AccountBean"},
        new String[] {R, home("AccountHome"), B}));
    assertEquals(1, spec.getEJBSpecs().length);
    // The relative path keeps its leading separator, e.g. "/acct/Account.class" on Unix.
    assertEquals(File.separator + "acct" + File.separator + "Account.class",
        spec.getRelativePath(new File(root, "acct/Account.class")));
    DeploymentUnit du = spec.getDeploymentUnit();
    assertEquals("acct.jar", du.getJarFileName());
    // The bean is looked up by its remote interface name, Account, not by AccountBean.
    BeanDescriptor bd = du.getBeanDescriptor("Account");
    assertTrue(bd instanceof SessionBeanDescriptor);
    assertEquals("acct.AccountBean", bd.getBeanClassName());
    assertEquals("acct.AccountHome", bd.getHomeInterfaceName());
    assertEquals("acct.Account", bd.getRemoteInterfaceName());
  }

  @Test
  public void twoHomesAreAmbiguousUnlessAListenerChooses() throws Exception {
    File root = Files.createTempDirectory("ejbjar").toFile();
    Collection files = classes(root, new String[] {"Account", "AccountHome", "OtherHome", "AccountBean"},
        new String[] {R, home("AccountHome"), home("OtherHome"), B});
    try {
      spec(root, files);
      fail("no AmbiguousException");
    } catch (AmbiguousException e) {
      // indexOf > 0 needs the second home inside the message, not missing and not at its start.
      assertTrue(e.getMessage(), e.getMessage().indexOf("acct.OtherHome") > 0);
    }
    EJBJarSpec spec = new EJBJarSpec(new JarEntry("acct", "acct.jar", null, null, null, null), null, null);
    // resolveHome chooses among the candidate homes, settling the ambiguity that made the first
    // spec throw.
    spec.addEJBJarSpecListener(new EJBJarSpecListener() {
      public void beanAdded(EJBJarSpec j, EJBSpec b) { }
      public void beanRemoved(EJBJarSpec j, String b) { }
      public void fileSetChanged(EJBJarSpec j, Collection a, Collection r) { }
      public String resolveHome(EJBJarSpec j, String bean, Collection homes) { return "acct.OtherHome"; }
    });
    spec.newFileList(files);
    ClasspathClassLoader cl = new ClasspathClassLoader(root.getCanonicalPath());
    // With a listener that resolves, loadFiles must not throw AmbiguousException.
    spec.loadFiles(cl);
    assertEquals("acct.OtherHome", spec.getEJBSpecs()[0].getBeanEntry().getHomeName());
  }
}
