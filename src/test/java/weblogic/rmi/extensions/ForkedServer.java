package weblogic.rmi.extensions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import weblogic.rjvm.JVMID;
import weblogic.socket.JVMSocketManager;

/**
 * A second JVM for remote-call tests. Its main calls listen(), exports its objects, then serve();
 * the test side starts it with new ForkedServer(TheTest.class) and talks t3 to its port.
 */
public class ForkedServer {
  /** Server side: a loopback listener; this JVM's id carries its port. */
  public static ServerSocket listen() throws IOException {
    ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    JVMID.setLocalID(InetAddress.getLoopbackAddress(), new int[] {ss.getLocalPort()});
    return ss;
  }

  /** Server side: tells the test its port, then serves t3 connections until killed. */
  public static void serve(ServerSocket ss) throws Exception {
    System.out.println("PORT " + ss.getLocalPort());
    System.out.flush();
    while (true) {
      Socket s = ss.accept();
      s.setSoTimeout(5000);
      JVMSocketManager.accept(s);
    }
  }

  public final Process process;
  public final int port;

  /** Test side: runs main of c in a new JVM (this JVM's flags and class path) and waits for its port. */
  public ForkedServer(Class c) throws IOException {
    List<String> cmd = new ArrayList<String>();
    cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments()); // the acl patch flags
    cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), c.getName()));
    process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()));
    StringBuilder said = new StringBuilder();
    String line;
    while ((line = r.readLine()) != null && !line.startsWith("PORT ")) said.append(line).append('\n');
    if (line == null) {
      process.destroy();
      throw new IOException("server ended without a port; it said:\n" + said);
    }
    port = Integer.parseInt(line.substring(5).trim());
  }

  public void stop() { process.destroy(); }
}
