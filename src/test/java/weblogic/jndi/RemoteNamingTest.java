package weblogic.jndi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;

import junit.framework.TestCase;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rmi.RemoteException;
import weblogic.socket.JVMSocketManager;

/** Naming served by a second JVM over t3: bind, lookup (a remote object comes back as its stub), list, unbind. */
public class RemoteNamingTest extends TestCase {

  public interface Hello extends weblogic.rmi.Remote {
    String hello(String who) throws RemoteException;
  }

  public static class HelloImpl implements Hello {
    public String hello(String who) { return "hello " + who; }
  }

  /** The server JVM: naming with a remote object bound, t3 served on a loopback port. */
  public static void main(String[] args) throws Exception {
    WLNamingManager.initialize();
    WLNamingManager.getInitialContext(null).bind("hello", new HelloImpl());
    ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    System.out.println("PORT " + ss.getLocalPort());
    System.out.flush();
    while (true) {
      final Socket s = ss.accept();
      new Thread() {
        public void run() {
          try {
            s.setSoTimeout(5000);
            JVMSocketManager.accept(s);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }.start();
    }
  }

  public void testBindLookupListUnbindFromAnotherJVM() throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
      RemoteNamingTest.class.getName()).redirectErrorStream(true).start();
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
      String line = r.readLine();
      assertTrue("server said " + line, line != null && line.startsWith("PORT "));
      Environment env = new Environment();
      env.setProviderUrl("t3://127.0.0.1:" + line.substring(5).trim());
      Context ctx = env.getInitialContext();

      ctx.bind("greeting", "hi");
      assertEquals("hi", ctx.lookup("greeting"));

      Object stub = ctx.lookup("hello");
      assertFalse(stub instanceof HelloImpl);
      assertEquals("hello there", ((Hello) stub).hello("there"));

      StringBuffer names = new StringBuffer();
      for (NamingEnumeration e = ctx.list(""); e.hasMore(); )
        names.append(((NameClassPair) e.next()).getName()).append(' ');
      assertTrue(names.toString(), names.toString().indexOf("greeting") >= 0 && names.toString().indexOf("hello") >= 0);

      ctx.unbind("greeting");
      try {
        ctx.lookup("greeting");
        fail("still bound");
      } catch (NameNotFoundException expected) {
      }
    } finally {
      server.destroy();
    }
  }
}
