package weblogic.iiop;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.rmi.extensions.ForkedServer;

/** IIOP naming of a started server, through the server's own IIOP client and through a standard ORB. */
public class IIOPNamingTest {
  private static ForkedServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = ForkedServer.behind("weblogic.system.enableIIOP=true");
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
    new InitialContext(env).createSubcontext("iiopTest");
  }

  @AfterClass
  public static void stop() {
    if (server != null) server.stop();
  }

  /** The root lists the name bound over t3, a missing name is not found, a server object looked up answers _is_a over GIOP. */
  private static void listAndLookUp() throws Exception {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.cosnaming.IIOPInitialContextFactory");
    env.put(Context.PROVIDER_URL, "iiop://127.0.0.1:" + server.port);
    Context ctx = new InitialContext(env);
    Set names = new HashSet();
    for (NamingEnumeration e = ctx.list(""); e.hasMore(); ) names.add(((NameClassPair)e.next()).getName());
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
    System.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
    try {
      listAndLookUp();
    } finally {
      System.clearProperty("org.omg.CORBA.ORBClass");
    }
  }
}
