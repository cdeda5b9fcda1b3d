package weblogic.iiop;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;
import weblogic.rmi.extensions.ForkedServer;

/** IIOP naming of a started server, through the server's own IIOP client and through a standard ORB. */
public class IIOPNamingTest {
  private static ForkedServer server;

  /** Binds itself as shop/echo and a String as shop/note at the server's start. */
  public static class Shop implements Talk, T3StartupDef {
    public void setServices(T3ServicesDef services) {}

    public String startup(String name, Hashtable args) throws Exception {
      Context shop = new InitialContext().createSubcontext("shop");
      shop.bind("echo", this);
      shop.bind("note", "a String");
      return "bound";
    }

    public String echo(String s) { return s + "!"; }
    public String join(String a, String b) { return "main:" + a + "+" + b; }
    public int length(String s) { return s.length(); }
  }

  @BeforeClass
  public static void start() throws Exception {
    server = ForkedServer.behind("weblogic.system.enableIIOP=true", "weblogic.system.startupClass.shop=" + Shop.class.getName(),
      "weblogic.httpd.register.iiopNaming=" + InServer.class.getName());
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
    new InitialContext(env).createSubcontext("iiopTest");
  }

  @AfterClass
  public static void stop() {
    if (server != null) server.stop();
  }

  private static Context iiop() throws NamingException {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.cosnaming.IIOPInitialContextFactory");
    env.put(Context.PROVIDER_URL, "iiop://127.0.0.1:" + server.port);
    return new InitialContext(env);
  }

  private static void useStandardOrb(boolean on) {
    if (on) System.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
    else System.clearProperty("org.omg.CORBA.ORBClass");
  }

  /** A body run once per client: orb 0 the own client, 1 the standard ORB. */
  interface OrbBody {
    void run(int orb) throws Exception;
  }

  /** Runs body through the own client, then through the standard ORB. */
  private static void bothClients(OrbBody body) throws Exception {
    for (int orb = 0; orb < 2; orb++) {
      useStandardOrb(orb == 1);
      try {
        body.run(orb);
      } finally {
        useStandardOrb(false);
      }
    }
  }

  private static Talk talk(Object o) {
    return (Talk)PortableRemoteObject.narrow(o, Talk.class);
  }

  private static Set names(NamingEnumeration e) throws NamingException {
    Set names = new HashSet();
    while (e.hasMore()) names.add(((NameClassPair)e.next()).getName());
    return names;
  }

  /** The root lists the name bound over t3, a missing name is not found, a server object looked up answers _is_a over GIOP. */
  private static void listAndLookUp() throws Exception {
    Context ctx = iiop();
    Set names = names(ctx.list(""));
    assertTrue(names.toString(), names.contains("iiopTest"));
    assertTrue(ctx.lookup("iiopTest") instanceof Context);
    try {
      ctx.lookup("iiopTest/none");
      fail();
    } catch (NameNotFoundException e) { // CosNaming NotFound came back
    }
    org.omg.CORBA.Object o = (org.omg.CORBA.Object)ctx.lookup("weblogic/ejb/EJBManager");
    assertTrue(o._is_a("RMI:weblogic.ejb.common.EJBManager:0000000000000000"));
  }

  @Test
  public void ownClientSpeaksGiop() throws Exception {
    listAndLookUp();
  }

  @Test
  public void standardOrbClient() throws Exception {
    useStandardOrb(true);
    try {
      listAndLookUp();
    } finally {
      useStandardOrb(false);
    }
  }

  /** A String argument and result travel through the own client and the standard ORB (its IORs name the code sets). */
  @Test
  public void stringCallThroughBothClients() throws Exception {
    bothClients(orb -> assertEquals("pear!", talk(iiop().lookup("shop/echo")).echo("pear")));
  }

  /** shop/echo through the standard ORB. */
  private static Talk standardOrbTalk() throws Exception {
    useStandardOrb(true);
    try {
      return talk(iiop().lookup("shop/echo"));
    } finally {
      useStandardOrb(false);
    }
  }

  /** The standard ORB sends each String with a byte-order mark, which is not a character of it. */
  @Test
  public void standardOrbStringByteOrderMark() throws Exception {
    assertEquals(5, standardOrbTalk().length("melon"));
  }

  /** The standard ORB sends the second String's type id as an indirection to the first's. */
  @Test
  public void standardOrbRepeatedTypeId() throws Exception {
    assertEquals("main:green+apple", standardOrbTalk().join("green", "apple"));
  }

  /** The standard ORB sends a request of more than about 4 KB in fragments. */
  @Test
  public void standardOrbFragmentedRequest() throws Exception {
    assertEquals(5000, standardOrbTalk().length(new String(new char[5000]).replace('\0', 'x')));
  }

  /** A client that leaves after its request: the server closes its end too (no socket left in CLOSE-WAIT). */
  @Test
  public void serverClosesConnectionClientLeft() throws Exception {
    IIOPOutputStream req = RequestDispatcher.header(new IIOPOutputStream(), 1, 2, MessageHeaderConstants.LOCATE_REQUEST);
    req.write_ulong(1);
    req.write_short((short)0);   // KeyAddr
    req.write_octet_sequence(IOR.oidKey(8));   // the naming context
    Socket s = new Socket("127.0.0.1", server.port);
    s.setSoTimeout(30000);
    s.getOutputStream().write(RequestDispatcher.sized(req));
    s.shutdownOutput();
    InputStream in = s.getInputStream();
    while (in.read() >= 0) ;   // the reply, then the end; SocketTimeoutException while the server holds the connection
    s.close();
  }

  /** listBindings gives the entries the server can hand out (not the String), list all names; both clients. */
  @Test
  public void listBindingsSkipsWhatCannotBeServed() throws Exception {
    bothClients(orb -> {
      assertEquals(new HashSet(java.util.Arrays.asList("echo", "note")), names(iiop().list("shop")));
      assertEquals(java.util.Collections.singleton("echo"), names(iiop().listBindings("shop")));
    });
  }

  /** listBindings of a corbaname:, corbaloc: and iiop:// name gives each binding with its object (a context as a Context); both clients. */
  @Test
  public void listBindingsOfUrlName() throws Exception {
    String at = "127.0.0.1:" + server.port;
    Hashtable env = new Hashtable();
    env.put(Context.URL_PKG_PREFIXES, "weblogic.jndi.factories");
    bothClients(orb -> {
      for (String url : new String[] {"corbaname:iiop:" + at + "#shop", "corbaloc:iiop:1.2@" + at + "/NameService/shop", "iiop://" + at + "/shop"}) {
        NamingEnumeration e = new InitialContext(env).listBindings(url);
        javax.naming.Binding b = (javax.naming.Binding)e.next();
        assertEquals("echo", b.getName());
        assertEquals("fig!", talk(b.getObject()).echo("fig"));
        assertFalse(e.hasMore());
      }
      boolean shop = false;
      for (NamingEnumeration e = new InitialContext(env).listBindings("corbaname:iiop:" + at + "#"); e.hasMore(); ) {
        javax.naming.Binding b = (javax.naming.Binding)e.next();
        if (b.getName().equals("shop")) shop = b.getObject() instanceof Context;
      }
      assertTrue(shop);
    });
  }

  /** createSubcontext binds a new context that its parent lists and that takes a binding; both clients. */
  @Test
  public void createSubcontextMakesContext() throws Exception {
    bothClients(orb -> {
      Context made = iiop().createSubcontext("iiopTest/made" + orb);
      assertTrue(names(iiop().list("iiopTest")).contains("made" + orb));
      made.bind("echo", iiop().lookup("shop/echo"));
      assertEquals("kiwi!", talk(made.lookup("echo")).echo("kiwi"));
      try {
        iiop().createSubcontext("iiopTest/made" + orb);
        fail();
      } catch (NameAlreadyBoundException e) {
      }
      try {
        iiop().createSubcontext("iiopTest/none/made");
        fail();
      } catch (NameNotFoundException e) {
      }
    });
  }

  /** The own client binds a looked-up object under a new name, rebinds another over it and unbinds it; the standard ORB finds each and calls it. */
  @Test
  public void ownClientBindsAndRebinds() throws Exception {
    Context own = iiop();
    own.bind("iiopTest/copy", own.lookup("shop/echo"));
    useStandardOrb(true);
    try {
      assertEquals("fig!", talk(iiop().lookup("iiopTest/copy")).echo("fig"));
      useStandardOrb(false);
      own.rebind("iiopTest/copy", own.lookup("weblogic/ejb/EJBManager"));
      try {
        own.bind("iiopTest/copy", own.lookup("shop/echo"));
        fail();
      } catch (NameAlreadyBoundException e) { // CosNaming AlreadyBound came back
      }
      useStandardOrb(true);
      assertTrue(((org.omg.CORBA.Object)iiop().lookup("iiopTest/copy"))._is_a("RMI:weblogic.ejb.common.EJBManager:0000000000000000"));
      own.unbind("iiopTest/copy");
      try {
        iiop().lookup("iiopTest/copy");
        fail();
      } catch (NameNotFoundException e) { // the name is gone
      }
    } finally {
      useStandardOrb(false);
    }
  }

  /** In the server: IIOP naming with the provider URL asked for makes a context, binds shop/echo in it, calls it and lists it by a corbaname: URL. */
  public static class InServer extends HttpServlet {
    public void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
      String url = req.getParameter("url");
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.cosnaming.IIOPInitialContextFactory");
      env.put(Context.PROVIDER_URL, url);
      env.put(Context.URL_PKG_PREFIXES, "weblogic.jndi.factories");
      try {
        Context ctx = new InitialContext(env);
        ctx.createSubcontext("iiopTest/inServer").bind("echo", ctx.lookup("shop/echo"));
        res.getWriter().print(talk(ctx.lookup("iiopTest/inServer/echo")).echo("plum") + " "
          + names(ctx.listBindings(url.replace("iiop://", "corbaname:iiop:") + "#iiopTest/inServer")));
      } catch (Exception e) {
        throw new IOException(e);
      }
    }
  }

  /** A servlet names through IIOP with localhost (the factory's default host) as this server; a client finds what it bound. */
  @Test
  public void serverCodeUsesIiopNaming() throws Exception {
    URL u = new URL("http://127.0.0.1:" + server.port + "/iiopNaming?url=iiop://localhost:" + server.port);
    assertEquals("plum! [echo]", new String(u.openStream().readAllBytes()));
    assertEquals("kiwi!", talk(iiop().lookup("iiopTest/inServer/echo")).echo("kiwi"));
  }

  /** The iiop URL factory given a Reference with a URL address makes a context of that server. */
  @Test
  public void iiopUrlFactoryTakesReference() throws Exception {
    javax.naming.Reference ref = new javax.naming.Reference(Context.class.getName(),
      new javax.naming.StringRefAddr("URL", "iiop://127.0.0.1:" + server.port));
    Context ctx = (Context)new weblogic.jndi.factories.iiop.iiopURLContextFactory().getObjectInstance(ref, null, null, new Hashtable());
    assertEquals("fig!", talk(ctx.lookup("shop/echo")).echo("fig"));
  }

  /** Contexts of one server made through the standard ORB share its ORB: more of them start no more threads. */
  @Test
  public void standardOrbContextsShareTheirOrb() throws Exception {
    useStandardOrb(true);
    try {
      iiop().list("");
      int threads = Thread.activeCount();
      for (int i = 0; i < 5; i++) iiop().list("");
      assertTrue(Thread.activeCount() + " threads, from " + threads, Thread.activeCount() < threads + 5);
    } finally {
      useStandardOrb(false);
    }
  }
}
