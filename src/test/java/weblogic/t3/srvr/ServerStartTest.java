package weblogic.t3.srvr;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import junit.framework.TestCase;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.rmi.extensions.ForkedServer;

/**
 * Starts the server behind the licence check, in a second JVM: this test's own main sets the
 * state a passed check leaves in T3Srvr (x86, m68k) and runs what follows on a loopback port,
 * with a copy of the shipped server folder as system home. A t3 client then looks the server up.
 */
public class ServerStartTest extends TestCase {

  /** Forked side; each argument is a line added to the copied weblogic.properties. */
  public static void main(String[] args) throws Exception {
    final Path home = Files.createTempDirectory("wlhome");
    Runtime.getRuntime().addShutdownHook(new Thread() { // stop() ends this JVM with SIGTERM
      public void run() {
        try {
          Files.walk(home).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
        }
      }
    });
    File src = new File(System.getProperty("user.dir"), "server");
    for (File f : new File[] {new File(src, "weblogic.properties"), new File(src, "myserver/weblogic.properties")}) {
      Path to = home.resolve(src.toPath().relativize(f.toPath()));
      Files.createDirectories(to.getParent());
      Files.copy(f.toPath(), to);
    }
    Files.write(home.resolve("weblogic.properties"), ("\n" + String.join("\n", args) + "\n").getBytes(),
        java.nio.file.StandardOpenOption.APPEND);
    ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    int port = probe.getLocalPort();
    probe.close();
    System.setProperty("weblogic.system.home", home.toString());
    System.setProperty("weblogic.system.listenPort", String.valueOf(port));
    System.setProperty("weblogic.system.bindAddr", "127.0.0.1");
    for (String n : new String[] {"x86", "m68k"}) { // what a passed checkAccess leaves
      Field f = T3Srvr.class.getDeclaredField(n);
      f.setAccessible(true);
      f.setBoolean(null, true);
    }
    T3Srvr.main(new String[0], "t3.log", "");
    System.out.println("PORT " + port);
    System.out.flush();
    T3Srvr.getT3Srvr().waitForDeath();
  }

  public void testT3ClientFindsStartedServer() throws Exception {
    ForkedServer server = ForkedServer.behind();
    try {
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
      env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
      Object o = new InitialContext(env).lookup("weblogic.server.myserver");
      BaseManagedObjectDef mo = ((JavaRemoteManageable) o).getManagedObject();
      assertEquals("myserver", String.valueOf(mo.getParentRelativeId()));
      weblogic.common.T3Client client = new weblogic.common.T3Client("t3://127.0.0.1:" + server.port).connect();
      assertTrue(client.isConnected());
      client.disconnect();
    } finally {
      server.stop();
    }
  }
}
