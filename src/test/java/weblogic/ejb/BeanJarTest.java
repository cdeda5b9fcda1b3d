package weblogic.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.rmi.extensions.ForkedServer;

/**
 * A stateless and a stateful session bean and a bean-managed entity (on PostgreSQL through a pool
 * of the server, two beans in its cache) of the test's own (EJB 1.1 descriptors), put through weblogic.ejbc, a server started with the compiled jar in
 * weblogic.ejb.deploy, and a client JVM, weblogic.deploy and weblogic.ejbc run as a user runs them.
 */
public class BeanJarTest {
  /**
   * deployAtStart and the server's pool both connect to this local PostgreSQL database.
   */
  static final String PG = "jdbc:postgresql://127.0.0.1:5432/test";
  /**
   * Pairs of class name and source. jar() puts each into package ex and replaces TallyBean's
   * source with its tally argument.
   */
  static final String[] SOURCES = {
    "Counter", "public interface Counter extends javax.ejb.EJBObject { int add(int n) throws java.rmi.RemoteException;"
      + " String hello(String who) throws java.rmi.RemoteException, TooLong; String why(TooLong t) throws java.rmi.RemoteException;"
      + " String line(Line l) throws java.rmi.RemoteException; }",
    "CounterHome", "public interface CounterHome extends javax.ejb.EJBHome { Counter create() throws javax.ejb.CreateException, java.rmi.RemoteException; }",
    "TooLong", "public class TooLong extends Exception { public TooLong(String s) { super(s); } }",
    "CounterBean", "public class CounterBean implements javax.ejb.SessionBean { int total; public void ejbCreate() {}"
      + " public int add(int n) { return total += n; }"
      + " public String hello(String w) throws TooLong { if (w.length() > 5) throw new TooLong(w); return \"hello \" + w; }"
      + " public String why(TooLong t) { return \"too long: \" + t.getMessage(); }"
      + " public String line(Line l) { return l.n + \" \" + l.tag.name; }"
      + " public void setSessionContext(javax.ejb.SessionContext c) {} public void ejbRemove() {} public void ejbActivate() {} public void ejbPassivate() {} }",
    "TallyBean", "public class TallyBean extends CounterBean {}",
    "Tag", "public class Tag implements java.io.Serializable { public String name; public Tag(String n) { name = n; } }",
    "Line", "public class Line implements java.io.Serializable { public int n; public Tag tag; public Line(int n, Tag t) { this.n = n; tag = t; } }",
    "Item", "public interface Item extends javax.ejb.EJBObject { String value() throws java.rmi.RemoteException; }",
    "ItemHome", "public interface ItemHome extends javax.ejb.EJBHome { Item findByPrimaryKey(String k) throws javax.ejb.FinderException, java.rmi.RemoteException;"
      + " java.util.Enumeration findAll() throws javax.ejb.FinderException, java.rmi.RemoteException; }",
    "ItemBean", "public class ItemBean implements javax.ejb.EntityBean { public String ejbFindByPrimaryKey(String k) { return k; }"
      + " public java.util.Enumeration ejbFindAll() { return new java.util.StringTokenizer(\"bolt nut\"); }"
      + " javax.ejb.EntityContext ctx; String key, v; public String value() { return v; }"
      + " public void setEntityContext(javax.ejb.EntityContext c) { ctx = c; } public void unsetEntityContext() { ctx = null; } public void ejbRemove() {}"
      + " public void ejbActivate() { key = (String) ctx.getPrimaryKey(); } public void ejbPassivate() { System.out.println(\"passivated \" + key); }"
      + " public void ejbLoad() { try (java.sql.Connection c = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup(\"beands\")).getConnection()) {"
      + "  java.sql.PreparedStatement s = c.prepareStatement(\"select v from beanjar_item where k = ?\"); s.setString(1, key);"
      + "  java.sql.ResultSet r = s.executeQuery(); v = r.next() ? r.getString(1) : null; } catch (Exception e) { throw new javax.ejb.EJBException(e); } }"
      + " public void ejbStore() {} }",
    "Client", "public class Client { public static void main(String[] a) throws Exception {"
      + " javax.naming.Context ctx = ctx(a[0]);"
      + " for (int i = 1; i < a.length; i++) { Counter c = ((CounterHome) ctx.lookup(a[i])).create(); c.add(2);"
      + "  String s = a[i] + \" \" + c.add(3); try { c.hello(\"somebody\"); } catch (TooLong e) { s += \" TooLong\"; }"
      + "  s += \" \" + ((Counter) c.getHandle().getEJBObject()).hello(\"you\"); c.remove(); System.out.println(s); } }"
      + " static javax.naming.Context ctx(String port) throws Exception { java.util.Properties env = new java.util.Properties();"
      + " env.put(\"java.naming.factory.initial\", \"weblogic.jndi.WLInitialContextFactory\");"
      + " env.put(\"java.naming.provider.url\", \"t3://127.0.0.1:\" + port); return new javax.naming.InitialContext(env); } }",
    "JarClasses", "public class JarClasses { public static void main(String[] a) throws Exception {"
      + " CounterHome h = (CounterHome) Client.ctx(a[0]).lookup(\"a.Stateful\"); Counter c = h.create();"
      + " System.out.println(c.isIdentical(c) + \" \" + c.why(new TooLong(\"bolt\"))); h.remove(c.getHandle());"
      + " try { c.add(1); } catch (java.rmi.RemoteException e) { System.out.println(\"removed\"); } } }",
    "Finder", "public class Finder { public static void main(String[] a) throws Exception {"
      + " java.util.Enumeration e = ((ItemHome) Client.ctx(a[0]).lookup(\"a.Item\")).findAll();"
      + " while (e.hasMoreElements()) System.out.println(((Item) e.nextElement()).getPrimaryKey()); } }",
    "Values", "public class Values { public static void main(String[] a) throws Exception {"
      + " ItemHome h = (ItemHome) Client.ctx(a[0]).lookup(\"a.Item\"); java.util.List<Item> items = new java.util.ArrayList<Item>();"
      + " for (int i = 1; i < a.length; i++) items.add(h.findByPrimaryKey(a[i]));"
      + " String s = \"\"; for (Item it : items) s += \" \" + it.value(); System.out.println(s.trim()); } }",
    "Sender", "public class Sender { public static void main(String[] a) throws Exception {"
      + " System.out.println(((CounterHome) Client.ctx(a[0]).lookup(\"a.Stateless\")).create().line(new Line(3, new Tag(\"bolt\")))); } }",
  };

  static File dir;
  static ForkedServer server;

  @BeforeClass
  public static void deployAtStart() throws Exception {
    dir = Files.createTempDirectory("beanjar").toFile();
    Connection c = DriverManager.getConnection(PG, "postgres", "");
    Statement s = c.createStatement();
    s.execute("drop table if exists beanjar_item");
    s.execute("create table beanjar_item (k varchar(10) primary key, v varchar(10))");
    // Five rows k1..k5; ItemBean's ejbLoad reads v by key.
    s.execute("insert into beanjar_item values ('k1', 'one'), ('k2', 'two'), ('k3', 'three'), ('k4', 'four'), ('k5', 'five')");
    c.close();
    // Builds jar a and runs ejbc on it before the server starts, which deploys a-ejb.jar at boot.
    run("weblogic.ejbc", jar("a", "public class TallyBean extends CounterBean {}"), "a-ejb.jar");
    // DataSource beands, which ItemBean looks up, sits on pool beanpool with 1 to 2 connections,
    // reservable by everyone.
    server = ForkedServer.behind("weblogic.ejb.deploy=" + new File(dir, "a-ejb.jar"), "weblogic.jdbc.DataSource.beands=beanpool",
      "weblogic.jdbc.connectionPool.beanpool=url=" + PG + ",driver=org.postgresql.Driver,initialCapacity=1,maxCapacity=2,props=user=postgres",
      "weblogic.allow.reserve.weblogic.jdbc.connectionPool.beanpool=everyone");
  }

  @AfterClass
  public static void stop() throws Exception {
    if (server != null) server.stop();
    // Reverse order deletes the files before their directories.
    Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  /** Writes and compiles the beans (TallyBean as given) into dir/NAME, jars them with JNDI names NAME.Stateless/Stateful/Item. */
  static String jar(String name, String tally) throws Exception {
    File src = new File(dir, name);
    // Compiles into dir/NAME against this JVM's class path.
    List<String> args = new ArrayList<String>(Arrays.asList("-d", src.getPath(), "-cp", System.getProperty("java.class.path")));
    for (int i = 0; i < SOURCES.length; i += 2) {
      File f = new File(src, "ex/" + SOURCES[i] + ".java");
      f.getParentFile().mkdirs();
      // Every file starts with "package ex;"; only TallyBean takes the caller's source.
      Files.write(f.toPath(), ("package ex; " + (SOURCES[i].equals("TallyBean") ? tally : SOURCES[i + 1])).getBytes());
      args.add(f.getPath());
    }
    // Exit code 0 means every source compiled.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
    new File(src, "META-INF").mkdir();
    // Item is a bean-managed entity keyed by String and not reentrant.
    String beans = "<entity><ejb-name>Item</ejb-name><home>ex.ItemHome</home><remote>ex.Item</remote><ejb-class>ex.ItemBean</ejb-class>"
      + "<persistence-type>Bean</persistence-type><prim-key-class>java.lang.String</prim-key-class><reentrant>False</reentrant></entity>";
    // A cache of 2 beans with a 1 s idle timeout; the passivation tests rely on both values.
    String names = "<weblogic-enterprise-bean><ejb-name>Item</ejb-name>"
      + "<caching-descriptor><max-beans-in-cache>2</max-beans-in-cache><idle-timeout-seconds>1</idle-timeout-seconds></caching-descriptor><jndi-name>" + name + ".Item</jndi-name></weblogic-enterprise-bean>";
    // Stateless runs CounterBean and Stateful the given TallyBean. Each ejb-name doubles as the
    // session-type, so they must be exactly Stateless and Stateful.
    for (String[] b : new String[][] {{"Stateless", "CounterBean"}, {"Stateful", "TallyBean"}}) {
      beans += "<session><ejb-name>" + b[0] + "</ejb-name><home>ex.CounterHome</home><remote>ex.Counter</remote><ejb-class>ex." + b[1]
        + "</ejb-class><session-type>" + b[0] + "</session-type><transaction-type>Container</transaction-type></session>";
      names += "<weblogic-enterprise-bean><ejb-name>" + b[0] + "</ejb-name><jndi-name>" + name + "." + b[0] + "</jndi-name></weblogic-enterprise-bean>";
    }
    Files.write(new File(src, "META-INF/ejb-jar.xml").toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN\""
      + " \"http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd\">\n<ejb-jar><enterprise-beans>" + beans + "</enterprise-beans></ejb-jar>").getBytes());
    Files.write(new File(src, "META-INF/weblogic-ejb-jar.xml").toPath(), ("<weblogic-ejb-jar>" + names + "</weblogic-ejb-jar>").getBytes());
    // Packs dir/NAME, META-INF included, into dir/NAME.jar for ejbc to turn into the -ejb.jar.
    java.util.spi.ToolProvider.findFirst("jar").get().run(System.out, System.err, "cf", new File(dir, name + ".jar").getPath(), "-C", src.getPath(), ".");
    return name + ".jar";
  }

  /** Runs a tool's main in a new JVM (this JVM's flags and class path, and the client's classes for ex.*), in dir; returns its exit code and output. */
  static String run(String... mainAndArgs) throws Exception {
    // Mains in ex also get dir/a, the compiled classes of jar a, on their class path.
    String client = mainAndArgs[0].startsWith("ex.") ? File.pathSeparator + new File(dir, "a") : "";
    List<String> cmd = ForkedServer.javaCommand("-cp", System.getProperty("java.class.path") + client);
    cmd.addAll(Arrays.asList(mainAndArgs));
    // Runs in dir, so relative jar names given to the tools resolve there; stderr joins stdout.
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    // With stdin closed, a tool that reads input sees end of stream instead of waiting.
    p.getOutputStream().close();
    // All output is read before waitFor, so a full pipe cannot stall the child.
    byte[] out = p.getInputStream().readAllBytes();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    // Result is "<exit code> <output>"; callers check its start for "0 " or "1 ".
    return p.exitValue() + " " + new String(out);
  }

  @Test
  public void clientJvmCallsBothBeansOfTheJarDeployedAtStart() throws Exception {
    // Stateless calls may reach different pooled instances, so the total is any number; the
    // stateful one keeps 2 + 3 = 5. "somebody" has more than 5 letters, hence TooLong.
    String out = run("ex.Client", String.valueOf(server.port), "a.Stateless", "a.Stateful");
    assertTrue(out, out.matches("(?s)0 a.Stateless \\d+ TooLong hello you\na.Stateful 5 TooLong hello you\n"));
  }

  @Test
  public void theJarsOwnClassesAndProxiesReachTheServerAsArguments() throws Exception {
    // A TooLong from the jar goes in as an argument. After home.remove on the handle, the next
    // call must throw RemoteException.
    String out = run("ex.JarClasses", String.valueOf(server.port));
    assertEquals("0 true too long: bolt\nremoved\n", out);
  }

  @Test
  public void anEnumerationFinderGivesEveryBean() throws Exception {
    // findAll's keys come from the bean's fixed "bolt nut", not from the table.
    String out = run("ex.Finder", String.valueOf(server.port));
    assertEquals("0 bolt\nnut\n", out);
  }

  @Test
  public void deployRefusesAWrongPasswordListsDeploysUpdatesAndUndeploysAJar() throws Exception {
    // Jar b is not deployed at start; deploy adds it while the server runs.
    run("weblogic.ejbc", jar("b", "public class TallyBean extends CounterBean {}"), "b-ejb.jar");
    String[] d = {"weblogic.deploy", "-port", String.valueOf(server.port)};
    String pw = "weblogic-system";
    // A wrong password gives exit code 1 before the EJB manager is reached.
    String refused = run(d[0], d[1], d[2], "list", "wrong-password");
    assertTrue(refused, refused.startsWith("1 ") && refused.contains("Error getting EJB manager"));
    assertTrue(run(d[0], d[1], d[2], "deploy", pw, "b", new File(dir, "b-ejb.jar").getPath()).contains("Done deploying b"));
    String list = run(d[0], d[1], d[2], "list", pw);
    // a from start-up plus b make 2 deployments.
    assertTrue(list, list.contains("2 deployments.") && list.contains("b <Deployed>"));
    assertTrue(run("ex.Client", d[2], "b.Stateful").contains("b.Stateful 5 TooLong hello you"));
    // After update the stateful bean must still count 2 + 3 = 5.
    assertTrue(run(d[0], d[1], d[2], "update", pw, "b").contains("Done updating b."));
    assertTrue(run("ex.Client", d[2], "b.Stateful").contains("b.Stateful 5 TooLong hello you"));
    assertTrue(run(d[0], d[1], d[2], "undeploy", pw, "b").contains("Undeployed b"));
    list = run(d[0], d[1], d[2], "list", pw);
    assertTrue(list, list.contains("1 deployments.") && !list.contains("b <"));
    // Jar c's TallyBean is final, which the deploy must refuse.
    String bad = run(d[0], d[1], d[2], "deploy", pw, "c", new File(dir, jar("c", "public final class TallyBean extends CounterBean {}")).getPath());
    assertTrue(bad, bad.contains("In EJB Stateful, the bean class must NOT be final."));
  }

  @Test
  public void ejbcRefusesANonCompliantBeanWithTheCheckersMessages() throws Exception {
    // A final bean with no ejbCreate fails two checks, both reported; no d-ejb.jar may be left.
    String out = run("weblogic.ejbc", jar("d", "public final class TallyBean implements javax.ejb.SessionBean { public void setSessionContext(javax.ejb.SessionContext c) {}"
      + " public void ejbRemove() {} public void ejbActivate() {} public void ejbPassivate() {} }"), "d-ejb.jar");
    assertTrue(out, out.startsWith("1 ") && out.contains("ERROR: Error from ejbc: [6.10.2] In EJB Stateful, the bean class must NOT be final.")
      && out.contains("[6.10.3] In EJB Stateful, the stateful session bean class must define one or more ejbCreate(...) methods."));
    assertTrue(!new File(dir, "d-ejb.jar").exists());
  }

  @Test
  public void clientJarHoldsTheInterfacesAndTheirExceptions() throws Exception {
    // -clientJar writes only the client side: the interfaces and the exception they throw, no bean
    // class.
    assertTrue(run("weblogic.ejbc", "-clientJar", jar("e", "public class TallyBean extends CounterBean {}"), "e-client.jar").startsWith("0 "));
    ZipFile z = new ZipFile(new File(dir, "e-client.jar"));
    assertTrue(z.getEntry("ex/Counter.class") != null && z.getEntry("ex/CounterHome.class") != null && z.getEntry("ex/TooLong.class") != null);
    assertTrue(z.getEntry("ex/CounterBean.class") == null);
    z.close();
  }

  @Test
  public void entitiesBroughtBackIntoTheCacheAnswerTheirOwnValuesAlsoAfterTheirIdleTimeout() throws Exception {
    String port = String.valueOf(server.port);
    // k1..k4 go through the 2-bean cache. k5 then idles past the 1 s timeout, is passivated, and
    // must still read "five" once brought back.
    assertEquals("0 one two three four\n", run("ex.Values", port, "k1", "k2", "k3", "k4"));
    assertEquals("0 five\n", run("ex.Values", port, "k5"));
    // Searches the server log from its start for k5's passivation line.
    server.awaitLog(0, "passivated k5", 30);
    assertEquals("0 five\n", run("ex.Values", port, "k5"));
  }

  @Test
  public void anEntityOnlyAFinderCachedIsNotPassivatedWhenPushedOutAnActivatedOneIs() throws Exception {
    // Only log written after this point is searched.
    long from = server.log.length();
    assertEquals("0 one two three\n", run("ex.Values", String.valueOf(server.port), "k1", "k2", "k3")); // found k3 pushes out found k1, k1 found k2, k2 found k3, k3 k1
    String log = server.awaitLog(from, "passivated k1", 30);
    // A bean only a finder cached was never activated, so its key is null; passivating it would
    // print "passivated null".
    assertTrue(log, !log.contains("passivated null") && !log.contains("Ignoring exception"));
  }

  @Test
  public void aClientWithOnlyTheClientJarsClassesSendsAValueClassHoldingAnotherClassOfTheJar() throws Exception {
    assertTrue(run("weblogic.ejbc", "-clientJar", "a.jar", "a-client").startsWith("0 ")); // into a directory: a jar target would also take what a failed run left in ./ejbcgen
    File own = new File(dir, "own/ex");
    own.mkdirs();
    // Only Sender and Client are copied: Line and Tag must come from the client jar's classes.
    for (String n : new String[] {"Sender", "Client"})
      Files.copy(new File(dir, "a/ex/" + n + ".class").toPath(), new File(own, n + ".class").toPath());
    String cp = System.getProperty("java.class.path") + File.pathSeparator + new File(dir, "a-client") + File.pathSeparator + own.getParent();
    assertEquals("0 3 bolt\n", run("-cp", cp, "ex.Sender", String.valueOf(server.port))); // the later -cp is the one java takes
  }

  @Test
  public void aDeployTheServerRefusesExitsWithStatusOne() throws Exception {
    // f's final TallyBean makes the server refuse the deploy, and the tool must then exit with 1.
    String bad = run("weblogic.deploy", "-port", String.valueOf(server.port), "deploy", "weblogic-system", "f",
      new File(dir, jar("f", "public final class TallyBean extends CounterBean {}")).getPath());
    assertTrue(bad, bad.startsWith("1 ") && bad.contains("the bean class must NOT be final"));
  }
}
