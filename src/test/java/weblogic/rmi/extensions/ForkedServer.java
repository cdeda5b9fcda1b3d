package weblogic.rmi.extensions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import weblogic.rjvm.JVMID;
import weblogic.socket.JVMSocketManager;

/**
 * A second JVM for remote-call tests. Its main calls listen(), exports its objects, then serve();
 * the test side starts it with new ForkedServer(TheTest.class) and talks t3 to its port.
 * ForkedServer.behind(lines...) starts the whole server (ServerStartTest's main) behind its licence
 * checks, with the given weblogic.properties lines ("-Dname=value" ones become JVM properties).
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

  /** Test side: the whole server, behind its licence checks, with these property lines. */
  public static ForkedServer behind(String... lines) throws IOException {
    return new ForkedServer("weblogic.t3.srvr.ServerStartTest", lines);
  }

  /** The java of this JVM with its flags (the acl patch flags), then args: a command for a new JVM. */
  public static List<String> javaCommand(String... args) {
    List<String> cmd = new ArrayList<String>();
    cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
    cmd.addAll(Arrays.asList(args));
    return cmd;
  }

  public final Process process;
  public final int port;
  /** Where the forked JVM's output goes, after its port line. */
  public final File log;

  /** Test side: runs main of c (with args) in a new JVM (this JVM's flags and class path) and waits for its port. */
  public ForkedServer(Class c, String... args) throws IOException {
    this(c.getName(), args);
  }

  private ForkedServer(String main, String[] args) throws IOException {
    boolean server = main.endsWith("ServerStartTest");
    List<String> cmd = javaCommand();
    List<String> rest = new ArrayList<String>();
    for (String a : args) (a.startsWith("-D") ? cmd : rest).add(a);
    int debug = 0;
    if (server) {
      ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      debug = probe.getLocalPort();
      probe.close();
      cmd.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=y,address=127.0.0.1:" + debug);
    }
    cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), main));
    cmd.addAll(rest);
    process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    if (server) LicenceGates.attach(debug);
    final BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()));
    StringBuilder said = new StringBuilder();
    String line;
    while ((line = r.readLine()) != null && !line.startsWith("PORT ")) said.append(line).append('\n');
    if (line == null) {
      process.destroy();
      throw new IOException("server ended without a port; it said:\n" + said);
    }
    port = Integer.parseInt(line.substring(5).trim());
    new File("target").mkdirs();
    log = new File("target", main.substring(main.lastIndexOf('.') + 1) + "-" + port + ".log");
    final PrintStream out = new PrintStream(new FileOutputStream(log), true);
    out.print(said);
    Thread drain = new Thread() { // keeps the pipe from filling up
      public void run() {
        try {
          for (String l; (l = r.readLine()) != null; ) out.println(l);
        } catch (IOException e) {
        }
        out.close();
      }
    };
    drain.setDaemon(true);
    drain.start();
  }

  /** The log from byte from on, once that holds text; fails after seconds without it. */
  public String awaitLog(long from, String text, int seconds) throws IOException, InterruptedException {
    String said;
    for (long end = System.currentTimeMillis() + seconds * 1000L;
         !(said = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1").substring((int) from)).contains(text); Thread.sleep(100))
      if (System.currentTimeMillis() >= end) throw new AssertionError("no \"" + text + "\" in the log after " + seconds + " s:\n" + said);
    return said;
  }

  public void stop() {
    process.destroy();
    try {
      process.waitFor();
    } catch (InterruptedException e) {
    }
  }
}
