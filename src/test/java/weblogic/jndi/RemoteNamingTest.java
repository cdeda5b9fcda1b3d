package weblogic.jndi;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;

import junit.framework.TestCase;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.ForkedServer;

/** Naming served by a second JVM over t3: bind, lookup (a remote object comes back as its stub), list, unbind. */
public class RemoteNamingTest extends TestCase {

  /**
   * Extending weblogic.rmi.Remote is what makes a lookup return a stub instead of a copy.
   */
  public interface Hello extends weblogic.rmi.Remote {
    String hello(String who) throws RemoteException;
  }

  public static class HelloImpl implements Hello {
    public String hello(String who) { return "hello " + who; }
  }

  /** The server JVM: naming with a remote object bound, t3 served on a loopback port. */
  public static void main(String[] args) throws Exception {
    // initialize must run before getInitialContext.
    WLNamingManager.initialize();
    // Bound before serving starts, so "hello" is already there when the test connects.
    WLNamingManager.getInitialContext(null).bind("hello", new HelloImpl());
    ForkedServer.serve(ForkedServer.listen());
  }

  public void testBindLookupListUnbindFromAnotherJVM() throws Exception {
    ForkedServer server = new ForkedServer(RemoteNamingTest.class);
    try {
      Environment env = new Environment();
      env.setProviderUrl("t3://127.0.0.1:" + server.port);
      Context ctx = env.getInitialContext();

      // A plain string travels by value.
      ctx.bind("greeting", "hi");
      assertEquals("hi", ctx.lookup("greeting"));

      Object stub = ctx.lookup("hello");
      // The implementation stays in the other JVM; here only its stub exists.
      assertFalse(stub instanceof HelloImpl);
      assertEquals("hello there", ((Hello) stub).hello("there"));

      StringBuffer names = new StringBuffer();
      for (NamingEnumeration e = ctx.list(""); e.hasMore(); )
        names.append(((NameClassPair) e.next()).getName()).append(' ');
      // The server may list other names too, so only the presence of both is checked.
      assertTrue(names.toString(), names.toString().indexOf("greeting") >= 0 && names.toString().indexOf("hello") >= 0);

      ctx.unbind("greeting");
      try {
        ctx.lookup("greeting");
        fail("still bound");
      } catch (NameNotFoundException expected) {
      }
    } finally {
      server.stop();
    }
  }
}
