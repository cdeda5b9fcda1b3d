package weblogic.ejb.ejbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Vector;

import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Test;

import weblogic.utils.Getopt2;

/**
 * These types are top-level in weblogic.ejb.ejbc, so the generated code refers to them by that
 * fully qualified name.
 */
interface TraderHome extends EJBHome {
  Trader create() throws CreateException, RemoteException;
}

interface Trader extends EJBObject {
  int buy(String stock, int shares) throws RemoteException, TradeLimitException;
}

/**
 * A checked application exception, which the generated EJB object must rethrow with its own type.
 */
class TradeLimitException extends Exception {}

class TraderBean implements SessionBean {
  public void ejbCreate() {}
  public int buy(String stock, int shares) throws TradeLimitException { return shares; }
  public void setSessionContext(SessionContext c) {}
  public void ejbRemove() {}
  public void ejbActivate() {}
  public void ejbPassivate() {}
}

interface AccountHome extends EJBHome {
  Account create(String id) throws CreateException, RemoteException;
  Account findByPrimaryKey(String id) throws FinderException, RemoteException;
  Enumeration findAll() throws FinderException, RemoteException;
}

interface Account extends EJBObject {
  double balance() throws RemoteException;
}

/**
 * An entity bean whose ejbCreate returns the String key that the generated home later casts to.
 */
abstract class AccountBean implements EntityBean {
  public String ejbCreate(String id) { return id; }
  public void ejbPostCreate(String id) {}
  public String ejbFindByPrimaryKey(String id) { return id; }
  public Enumeration ejbFindAll() { return null; }
  public double balance() { return 0; }
}

public class EJBCodeGeneratorTest {
  /**
   * Builds the session Trader bean, where stateful decides which base classes the generated code
   * extends.
   */
  private static String generate(File dir, boolean stateful, int file) throws Exception {
    return generate(dir, new EJBCodeGenerator.Bean(TraderBean.class, TraderHome.class, Trader.class, stateful), "TraderBean", file);
  }

  private static String generate(File dir, EJBCodeGenerator.Bean bean, String name, int file) throws Exception {
    Getopt2 g = new Getopt2();
    EJBCodeGenerator gen = new EJBCodeGenerator(g);
    // The generator is built before the options are parsed, so it must read -d only when generate
    // runs.
    g.grok(new String[] {"-d", dir.getPath()});
    // Element 0 is the home implementation and element 1 the EJB object implementation; file picks
    // which one is returned.
    Vector files = gen.generate(new Object[] { bean });
    assertEquals(new File(dir, "weblogic/ejb/ejbc/" + name + "HomeImpl.java"), files.elementAt(0));
    assertEquals(new File(dir, "weblogic/ejb/ejbc/" + name + "EOImpl.java"), files.elementAt(1));
    // the generated sources must at least be well-formed Java
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    DiagnosticCollector d = new DiagnosticCollector();
    Object task = javac.getTask(null, null, d, null, null,
      javac.getStandardFileManager(null, null, null).getJavaFileObjects((File) files.elementAt(0), (File) files.elementAt(1)));
    // JavacTask is reached through reflection, so this file needs no compile-time reference to
    // com.sun.source.
    Class.forName("com.sun.source.util.JavacTask").getMethod("parse").invoke(task);   // parse only: the container classes wait for the server's cycle
    assertTrue(d.getDiagnostics().toString(), d.getDiagnostics().isEmpty());
    // ISO-8859-1 maps every byte to one char, so reading never fails whatever bytes were
    // generated.
    return new String(Files.readAllBytes(((File) files.elementAt(file)).toPath()), "ISO-8859-1");
  }

  @Test
  public void statelessHomeAndEJBObjectFollowThePreInvokePostInvokeProtocol() throws Exception {
    File dir = Files.createTempDirectory("ejbc").toFile();
    String home = generate(dir, false, 0);
    assertTrue(home, home.indexOf("class TraderBeanHomeImpl extends weblogic.ejb.internal.StatelessEJBHome implements weblogic.ejb.ejbc.TraderHome") >= 0);
    assertTrue(home, home.indexOf("return (weblogic.ejb.ejbc.Trader) allocateEJBObject();") >= 0);
    // Generating again into the same dir overwrites the files from the first call.
    String eo = generate(dir, false, 1);
    assertTrue(eo, eo.indexOf("extends weblogic.ejb.internal.StatelessEJBObject implements weblogic.ejb.ejbc.Trader") >= 0);
    assertTrue(eo, eo.indexOf("findMethodInfo(\"buy(java.lang.String,int)\")") >= 0);
    assertTrue(eo, eo.indexOf("ctx = preInvoke(mi, BUSINESS_METHOD);") >= 0);
    assertTrue(eo, eo.indexOf("result = ((weblogic.ejb.ejbc.TraderBean) ctx.getBean()).buy(arg0, arg1);") >= 0);
    assertTrue(eo, eo.indexOf("postInvoke(ctx, txCaller, txInvoke, mi, failure);") >= 0);
    assertTrue(eo, eo.indexOf("if (e instanceof weblogic.ejb.ejbc.TradeLimitException) throw (weblogic.ejb.ejbc.TradeLimitException) e;") >= 0);
    // A stateless EJB object needs no __home methods; the stateful home calls eo.__home0()
    // instead.
    assertTrue(eo, eo.indexOf("__home") < 0);
  }

  @Test
  public void statefulCreateRunsEjbCreateThenPostCreate() throws Exception {
    File dir = Files.createTempDirectory("ejbc").toFile();
    String home = generate(dir, true, 0);
    assertTrue(home, home.indexOf("eo.__home0();") >= 0);
    String eo = generate(dir, true, 1);
    // The later searches start at this index, so they check order and not just presence:
    // preInvoke, then ejbCreate, then postCreate.
    int create = eo.indexOf("ctx = preInvoke(mi, CREATE_METHOD);");
    assertTrue(eo, create > 0);
    assertTrue(eo, eo.indexOf(".ejbCreate();", create) > create);
    assertTrue(eo, eo.indexOf("postCreate(ctx, ((weblogic.ejb.internal.StatefulEJBHome) ejbHome).getStatefulSessionKey(), mi);", create) > create);
  }

  @Test
  public void entityCreateBindsTheKeyAndFindersMapKeysToEJBObjects() throws Exception {
    File dir = Files.createTempDirectory("ejbc").toFile();
    // With the trailing true, the home extends StatefulEJBHome and create binds the key returned
    // by ejbCreate.
    EJBCodeGenerator.Bean bean = new EJBCodeGenerator.Bean(AccountBean.class, AccountHome.class, Account.class, false, true);
    String home = generate(dir, bean, "AccountBean", 0);
    assertTrue(home, home.indexOf("extends weblogic.ejb.internal.StatefulEJBHome") >= 0);
    assertTrue(home, home.indexOf("return (weblogic.ejb.ejbc.Account) client(findOrCreateEJBObject(pk));") >= 0);
    assertTrue(home, home.indexOf("return new weblogic.utils.enumerations.ArrayEnumerator(found.toArray());") >= 0);
    assertTrue(home, home.indexOf("return findByPrimaryKey((java.lang.String) key);") >= 0);
    String eo = generate(dir, bean, "AccountBean", 1);
    int create = eo.indexOf("Object pk = ((weblogic.ejb.ejbc.AccountBean) ctx.getBean()).ejbCreate(arg0);");
    assertTrue(eo, create > 0);
    // The key must be bound through postCreate before ejbPostCreate runs.
    int bind = eo.indexOf("postCreate(ctx, pk, mi);", create);
    assertTrue(eo, bind > create && eo.indexOf(".ejbPostCreate(arg0);", bind) > bind);
    assertTrue(eo, eo.indexOf("result = ((weblogic.ejb.ejbc.AccountBean) ctx.getBean()).ejbFindByPrimaryKey(arg0);") > 0);
  }
}
