package weblogic.jndi;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import joltstub.JoltStandInServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bea.jolt.pool.SessionPoolManager;
import weblogic.rmi.extensions.ForkedServer;

/** Remote calls against the whole server behind its licence checks: naming, logins, users and transactions. */
public class RemoteCallsServerTest {
  /** In the server: calls TOUPPER through the Jolt pool "jp", found by the server's default naming. */
  public static class JoltCall extends HttpServlet {
    /**
     * Any failure, including a missing pool, is rethrown as the IOException that service declares.
     */
    public void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
      try {
        SessionPoolManager m = (SessionPoolManager) new InitialContext().lookup("bea.jolt.pool.SessionPoolManager");
        bea.jolt.pool.DataSet in = new bea.jolt.pool.DataSet();
        in.setValue("STRING", req.getParameter("STRING"));
        res.getWriter().print(m.getSessionPool("jp").call("TOUPPER", in, null).getValue("STRING", null));
      } catch (Exception e) {
        throw new IOException(e);
      }
    }
  }

  public interface TxProbe extends java.rmi.Remote {
    /** Notes v as done in the caller's transaction (undone if it does not commit); that transaction's id. */
    String work(String v) throws java.rmi.RemoteException;

    /**
     * True after work(v), and false again once that call's transaction ends without committing.
     */
    boolean done(String v) throws java.rmi.RemoteException;
  }

  /** In the server: a startup class that binds itself as "i6probe". */
  public static class Probe implements TxProbe, weblogic.common.T3StartupDef {
    /**
     * Shared by all calls and by the completion callbacks, which run outside the call that added
     * the value.
     */
    private static final java.util.Set<String> done = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public void setServices(weblogic.common.T3ServicesDef s) {}

    public String startup(String name, Hashtable args) throws Exception {
      new InitialContext().bind("i6probe", this);
      return "bound";
    }

    public String work(final String v) throws java.rmi.RemoteException {
      done.add(v);
      try {
        weblogic.jts.internal.TxContext tx = weblogic.jts.internal.TxContext.current();
        tx.registerSynchronization(new javax.transaction.Synchronization() {
          public void beforeCompletion() {}
          // Every outcome but committed, rollback included, takes v out again. This is what makes
          // done(v) false after the client rolls back.
          public void afterCompletion(int status) { if (status != javax.transaction.Status.STATUS_COMMITTED) done.remove(v); }
        });
        // The client compares this with its own XID to check that the call joined its transaction
        // rather than starting a new one.
        return tx.getXID();
      } catch (Exception e) {
        throw new java.rmi.RemoteException("not in a transaction", e);
      }
    }

    public boolean done(String v) { return done.contains(v); }
  }

  public interface Echo extends java.rmi.Remote {
    String echo(String s) throws java.rmi.RemoteException;
  }

  /** Client JVM A: binds an object of its own as "echoA" in the server at port args[0], then waits to be killed. */
  public static class EchoA implements Echo {
    public String echo(String s) {
      // An unchecked exception, thrown so the test can check that it reaches the calling client
      // unchanged.
      if (s.equals("boom")) throw new IllegalArgumentException("A refuses " + s);
      return "A:" + s;
    }

    public static void main(String[] args) throws Exception {
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
      env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + args[0]);
      new InitialContext(env).rebind("echoA", new EchoA());
      System.out.println("PORT -1");   // what ForkedServer waits for; A listens on none
      // The thread joins itself, so this blocks until the process is killed. The bound object
      // lives only as long as this JVM.
      Thread.currentThread().join();
    }
  }

  private static JoltStandInServer jolt;
  private static ForkedServer server;

  /** The SSL listener's 768-bit key (PKCS#1 DER) and self-signed certificate (DER), made with keytool. */
  private static String[] sslMaterial() throws Exception {
    java.io.File dir = java.nio.file.Files.createTempDirectory("i6ssl").toFile(), ks = new java.io.File(dir, "ks.p12");
    String keytool = System.getProperty("java.home") + "/bin/keytool";
    String[] common = {"-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "i6pass", "-alias", "s"};
    // Two keytool runs against one keystore: make the key pair, then export its certificate.
    for (String[] cmd : new String[][] {{"-genkeypair", "-keyalg", "RSA", "-keysize", "768", "-dname", "CN=localhost", "-validity", "3650"},
                                        {"-exportcert", "-file", new java.io.File(dir, "cert.der").getPath()}}) {
      java.util.List<String> l = new java.util.ArrayList<String>(java.util.Arrays.asList(keytool));
      l.addAll(java.util.Arrays.asList(cmd));
      l.addAll(java.util.Arrays.asList(common));
      // A nonzero keytool exit fails setup. The tool's output goes to keytool.out.
      assertEquals(0, new ProcessBuilder(l).redirectErrorStream(true).redirectOutput(new java.io.File(dir, "keytool.out")).start().waitFor());
    }
    java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
    store.load(new java.io.FileInputStream(ks), "i6pass".toCharArray());
    byte[] p8 = store.getKey("s", "i6pass".toCharArray()).getEncoded(); // SEQ {0, rsaEncryption, OCTET STRING {PKCS#1 key}}
    // Skips the outer SEQUENCE header (2 bytes plus any long-form length bytes), the 3-byte
    // version INTEGER and the 15-byte rsaEncryption AlgorithmIdentifier, so i lands on the OCTET
    // STRING tag. With an outer length byte of 0x82, i = 2 + 2 + 3 + 15 = 22.
    int i = 2 + ((p8[1] & 0x80) != 0 ? p8[1] & 0x7f : 0) + 3 + 15, n = p8[i + 1] & 0xff;
    // Steps past the OCTET STRING tag and length; what follows is the PKCS#1 key. A length byte of
    // 0x82 moves i from 22 to 26.
    i += 2 + ((n & 0x80) != 0 ? n & 0x7f : 0);
    java.nio.file.Files.write(new java.io.File(dir, "key.der").toPath(), java.util.Arrays.copyOfRange(p8, i, p8.length));
    // Port 0 lets the system choose a free loopback port. The socket is closed so the server can
    // listen there.
    java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
    sslPort = probe.getLocalPort();
    probe.close();
    return new String[] {"weblogic.security.ssl.enable=true", "weblogic.system.SSLListenPort=" + sslPort,
      "weblogic.security.certificate.server=" + new java.io.File(dir, "cert.der"), "weblogic.security.key.server=" + new java.io.File(dir, "key.der")};
  }

  /**
   * Set by sslMaterial, so it holds a port only after start has run.
   */
  private static int sslPort;

  @BeforeClass
  public static void start() throws Exception {
    jolt = new JoltStandInServer(0, null).start();
    String[] ssl = sslMaterial();
    server = ForkedServer.behind(ssl[0], ssl[1], ssl[2], ssl[3],"weblogic.password.alice=alicepass", "weblogic.password.bob=bobpass1",
      "weblogic.jdbc.connectionPool.i6pool=url=jdbc:postgresql://127.0.0.1:5432/test,driver=org.postgresql.Driver,"
        + "initialCapacity=1,maxCapacity=2,props=user=postgres",
      "weblogic.allow.reserve.weblogic.jdbc.connectionPool.i6pool=alice", "weblogic.jdbc.DataSource.i6ds=i6pool",
      "weblogic.jolt.connectionPool.jp=appaddrlist=//127.0.0.1:" + jolt.getPort() + ",minpoolsize=1,maxpoolsize=1",
      "weblogic.httpd.register.joltcall=" + JoltCall.class.getName(),
      "weblogic.system.startupClass.i6probe=" + Probe.class.getName(), "weblogic.jms.queue.i6q=i6queue");
  }

  @AfterClass
  public static void stop() throws Exception {
    // server is null if start failed before it was made.
    if (server != null) server.stop();
    jolt.close();
  }

  private static Context login(String user, String password) throws Exception {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
    env.put(Context.SECURITY_PRINCIPAL, user);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return new InitialContext(env);
  }

  @Test
  public void joltPoolStartsAndServesAServlet() throws Exception {
    // The "+" decodes to a space, and the servlet returns the string upper-cased.
    URL u = new URL("http://127.0.0.1:" + server.port + "/joltcall?STRING=hello+jolt");
    assertEquals("HELLO JOLT", new String(u.openStream().readAllBytes()));
  }

  @Test
  public void aQueryWordWithoutEqualsIsServed() throws Exception {
    // A query word with no "=" must still give a normal 200 answer.
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL("http://127.0.0.1:" + server.port + "/joltcall?STRING=a&flag").openConnection();
    assertEquals(200, c.getResponseCode());
  }

  @Test
  public void loginsAreCheckedAndCallsRunAsTheUser() throws Exception {
    try {
      login("alice", "wrong");
      fail("a wrong password was accepted");
    } catch (AuthenticationException expected) {
    }
    Context alice = login("alice", "alicepass");
    // Alice holds the reserve permission, so her connection must work.
    java.sql.Connection c = ((javax.sql.DataSource) alice.lookup("i6ds")).getConnection();
    assertTrue(c.createStatement().executeQuery("select 1").next());
    c.close();
    alice.close();
    Context bob = login("bob", "bobpass1");
    try {
      ((javax.sql.DataSource) bob.lookup("i6ds")).getConnection();
      fail("bob reserved a connection");
    } catch (java.sql.SQLException e) {
      // The message text itself is checked, so a change in its wording breaks this test.
      assertTrue(e.getMessage(), e.getMessage().contains("User bob does not have permission reserve"));
    } finally {
      bob.close();
    }
  }

  @Test
  public void aServerObjectRunsInTheClientsTransaction() throws Exception {
    Context ctx = login("bob", "bobpass1");
    javax.transaction.UserTransaction ut = (javax.transaction.UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
    TxProbe probe = (TxProbe) ctx.lookup("i6probe");
    ut.begin();
    // The probe returns the XID it ran under, which must equal the client's own.
    assertEquals(weblogic.jts.internal.TxContext.current().getXID(), probe.work("undone"));
    assertTrue(probe.done("undone"));
    // Rolling back fires the probe's afterCompletion with a status other than committed.
    ut.rollback();
    assertFalse(probe.done("undone"));
    ctx.close();
  }

  @Test
  public void aQueueBrowserListsTheQueue() throws Exception {
    Context ctx = login("bob", "bobpass1");
    javax.jms.QueueConnection qc = ((javax.jms.QueueConnectionFactory) ctx.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
    try {
      javax.jms.QueueSession s = qc.createQueueSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
      javax.jms.Queue q = (javax.jms.Queue) ctx.lookup("i6queue");
      s.createSender(q).send(s.createTextMessage("first"));
      s.createSender(q).send(s.createTextMessage("second"));
      java.util.Enumeration e = s.createBrowser(q).getEnumeration();
      assertEquals("first", ((javax.jms.TextMessage) e.nextElement()).getText());
      assertEquals("second", ((javax.jms.TextMessage) e.nextElement()).getText());
      // Exactly the two messages, in send order. The queue must therefore be empty when the test
      // starts.
      assertFalse(e.hasMoreElements());
    } finally {
      qc.close();
      ctx.close();
    }
  }

  @Test
  public void aT3sLookupAnswersOverTheSSLListener() throws Exception {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
    env.put(Context.PROVIDER_URL, "t3s://127.0.0.1:" + sslPort);
    // t3s goes through the SSL listener set up with sslMaterial's key and certificate.
    assertNotNull(new InitialContext(env).lookup("weblogic.server.myserver"));
  }

  @Test(timeout = 120000) // B's last call fails, it does not hang
  public void aClientCallsAnObjectAnotherClientBound() throws Exception {
    // A binds echoA in the server and then blocks until it is stopped.
    ForkedServer a = new ForkedServer(EchoA.class, String.valueOf(server.port));
    Echo echo;
    try {
      echo = (Echo) login("bob", "bobpass1").lookup("echoA");
      assertEquals("A:x", echo.echo("x"));
      assertEquals("A:y", echo.echo("y"));
      try {
        echo.echo("boom");
        fail("A's exception did not reach B");
      } catch (IllegalArgumentException e) {
        assertEquals("A refuses boom", e.getMessage());
      }
    } finally {
      a.stop();
    }
    // echo is still the stub for A's object. With A gone, the call must fail with a
    // RemoteException rather than hang.
    try {
      echo.echo("z");
      fail("a call to A answered after A exited");
    } catch (java.rmi.RemoteException expected) {
    }
  }
}
