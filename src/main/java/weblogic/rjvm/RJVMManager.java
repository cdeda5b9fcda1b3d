package weblogic.rjvm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.logging.LogOutputStream;
import weblogic.rmi.ConnectException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.security.SSL.SSLParams;
import weblogic.security.SSL.SSLSocket;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyDef;

/**
 * Keeps one RJVM per peer JVM. Connections are t3: the client sends the line
 * "t3 VERSION", then its JVMID; the server answers "HELO:VERSION" and its JVMID (or, refusing,
 * "FAIL:code:reason" and a blank line). Frames follow (see RJVMImpl).
 */
public final class RJVMManager {
  /**
   * Wire version of the t3 login: sent as "t3 VERSION" when connecting, answered as "HELO:VERSION"
   * when accepting.
   */
  public static final String VERSION = "5.1.0";
  /**
   * The only instance; the constructor is private and every caller goes through getRJVMManager.
   */
  private static final RJVMManager manager = new RJVMManager();

  private static ConfigDef config;
  private final LogOutputStream log = new LogOutputStream("RJVMManager");
  /**
   * JVMID to RJVM. Holds direct connections and routed RJVMs; its own monitor guards compound
   * updates.
   */
  private final Hashtable byID = new Hashtable();
  /**
   * "ip:port" of a listener to the RJVM found there, possibly LocalRJVM. Several keys may map to
   * one RJVM.
   */
  private final Hashtable byAddress = new Hashtable();

  private RJVMManager() {}

  public static RJVMManager getRJVMManager() { return manager; }

  public static LocalRJVM getLocalRJVM() { return LocalRJVM.getLocalRJVM(); }

  public void initialize() {}

  /**
   * Remembers the configuration: weblogic.login.readTimeoutMillis (milliseconds to wait for the
   * peer's answer to a t3 login, 0: for ever) is declared by the server's listener; 60000 where
   * nobody declares it.
   */
  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    RJVMManager.config = config;
  }

  static int loginTimeoutMillis() {
    Object p = config == null ? null : config.findProperty("weblogic.login.readTimeoutMillis");
    // 60000 both before declareProperties and when the property is missing or not an
    // IntegerPropertyDef.
    return p instanceof IntegerPropertyDef ? ((IntegerPropertyDef) p).getValue() : 60000;
  }

  public LogOutputStream getLog() { return log; }

  /** Closes every connection. */
  public static void shutdown() {
    // Enumerates a copy, so the table can change while connections close.
    for (Enumeration e = ((Hashtable)manager.byID.clone()).elements(); e.hasMoreElements(); ) {
      ((RJVMImpl)e.nextElement()).close();
    }
  }

  /** The RJVMs of the connected peers, for the console and a client's TxUtils (not a bean property: the RJVMs do not travel). */
  public RJVM[] allRJVMs() {
    synchronized (byID) {
      RJVM[] a = new RJVM[byID.size()];
      byID.values().toArray(a);
      return a;
    }
  }

  void remove(RJVMImpl r) {
    synchronized (byID) {
      // Removes the ID entry only while it still maps to r, so a newer RJVM for the same JVM
      // stays.
      if (byID.get(r.getID()) == r) byID.remove(r.getID());
      // Collection.remove drops one mapping per call; the loop clears every address key that maps
      // to r.
      while (byAddress.values().remove(r)) {}
    }
  }

  /**
   * Replaces any earlier RJVM under the same ID, then starts r.
   */
  private void register(RJVMImpl r) {
    byID.put(r.getID(), r);
    r.start();
  }

  /** The RJVM for a known JVM; a failure to reach it comes as a RemoteRuntimeException. */
  public RJVM findOrCreate(JVMID id) {
    try {
      return getRJVM(id);
    } catch (ConnectException e) {
      throw new RemoteRuntimeException("Could not reach " + id, e);
    }
  }

  /** The RJVM for a known JVM: this one, an open connection, or a new one to its t3 port. */
  public RJVM getRJVM(JVMID id) throws ConnectException {
    if (id.equals(JVMID.localID())) return LocalRJVM.getLocalRJVM();
    RJVM r = (RJVM)byID.get(id);
    if (r != null) return r;
    // A port of 0 or less means the JVM does not listen and can only be reached through via.
    if (id.port(0) <= 0) {   // reached through the server that handed out its reference
      if (id.via == null || id.via.isDead()) throw new ConnectException("No route to " + id + ": it does not listen");
      return routed(id, id.via);
    }
    try {
      // Goes by the numeric address so the byAddress key matches however the host was named.
      RJVM c = findOrCreate(id.address().getHostAddress(), id.port(0));
      // A different JVM may now listen at that address, for example after a restart.
      if (!c.getID().equals(id)) throw new ConnectException("Found " + c.getID() + " instead of " + id);
      return c;
    } catch (ConnectException e) {
      throw e;
    } catch (IOException e) {
      throw new ConnectException("Could not connect to " + id, e);
    }
  }

  /** The RJVM of a JVM that does not listen, reached through hop (a server connected to it). */
  RJVMImpl routed(JVMID id, RJVMImpl hop) {
    synchronized (byID) {
      RJVMImpl r = (RJVMImpl)byID.get(id);
      // Created once per ID; later lookups return the same routed RJVM.
      if (r == null) byID.put(id, r = new RJVMImpl(id, hop));
      return r;
    }
  }

  /**
   * A message that from read for another JVM: forwarded if that JVM is connected here (and from
   * hears when it is gone); a request for one that is not is answered with CMD_ROUTING_ERROR.
   */
  void route(JVMMessage msg, RJVMImpl from) throws IOException {
    RJVMImpl to = (RJVMImpl)byID.get(msg.dest);
    // Forwards only to direct connections; a routed RJVM cannot be the next hop.
    if (to != null && to.hop == null) {
      to.addPeerGoneListener(from);
      try {
        to.write(JVMMessage.createRoutedMsg(msg));
      } catch (IOException e) {
        // A failed write counts as the destination's death, which from then hears about.
        to.peerGone(e);
      }
      return;
    }
    // Only requests receive an answer; other undeliverable messages are dropped.
    if (msg.cmd != JVMMessage.CMD_REQUEST) return;
    JVMID dest = msg.dest;   // answered as if from the destination, whose call it fails
    msg.dest = msg.src;
    msg.src = dest;
    msg.cmd = JVMMessage.CMD_ROUTING_ERROR;
    // Discards the request's arguments so the error goes back with an empty payload.
    msg.payload.skip(msg.payload.available());
    from.write(JVMMessage.createRoutedMsg(msg));
  }

  /**
   * The RJVM of the server listening at host:port, connecting if none is open. Synchronized: two
   * threads connecting at once would open two connections, and the server would forget the first.
   */
  public RJVM findOrCreate(String host, int port) throws IOException {
    return findOrCreate("t3", host, port);
  }

  /** As above; the protocol t3s connects through the project's SSL socket. */
  public synchronized RJVM findOrCreate(String protocol, String host, int port) throws IOException {
    InetAddress addr = InetAddress.getByName(host);
    String key = addr.getHostAddress() + ":" + port;
    RJVM known = (RJVM)byAddress.get(key);
    // A dead connection at the same address is replaced by a new one.
    if (known != null && !known.isDead()) return known;
    Socket s = "t3s".equals(protocol) ? new SSLSocket(addr, port, new SSLParams()) : new Socket(addr, port);
    try {
      s.setTcpNoDelay(true);
      // Bounds only the wait for the login answer; reset to 0 once the peer is known.
      s.setSoTimeout(loginTimeoutMillis());
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
      out.writeBytes("t3 " + VERSION + "\n");
      JVMID.localID().write(out);
      out.flush();
      DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
      String line = readLine(in);
      if (!line.startsWith("HELO")) {
        throw new ConnectException("Login to " + host + ":" + port + " refused: " + line);
      }
      JVMID peer = JVMID.readJVMID(in);
      // Caches LocalRJVM under the key, so later calls skip the socket.
      if (peer.equals(JVMID.localID())) {   // this JVM's own port: calls take the local path
        s.close();
        byAddress.put(key, LocalRJVM.getLocalRJVM());
        return LocalRJVM.getLocalRJVM();
      }
      s.setSoTimeout(0);
      synchronized (byID) {
        RJVM r = (RJVM)byID.get(peer);
        // A connection to this peer is already open, possibly accepted from it; the new socket is
        // dropped.
        if (r != null) {
          s.close();
        } else {
          r = new RJVMImpl(peer, s, in, out);
          register((RJVMImpl)r);
        }
        byAddress.put(key, r);
        return r;
      }
    } catch (IOException e) {
      // Any failure during login closes the socket before the exception propagates.
      s.close();
      throw e;
    }
  }

  /**
   * Takes a t3 connection JVMSocketManager accepted; in replays it from the first byte.
   * Reads the login on this thread, then serves the peer on its own thread.
   */
  public void accept(Socket s, InputStream raw) throws IOException {
    try {
      DataInputStream in = new DataInputStream(new BufferedInputStream(raw));
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
      String line = readLine(in);
      if (!line.startsWith("t3 ")) {
        // A refusal is the FAIL line followed by a blank line, as the protocol requires.
        out.writeBytes("FAIL:5:Protocol " + line + " is not served\n\n");
        out.flush();
        throw new IOException("Not a t3 login: " + line);
      }
      JVMID peer = JVMID.readJVMID(in);
      out.writeBytes("HELO:" + VERSION + "\n");
      JVMID.localID().write(out);
      out.flush();
      // Frames are waited for indefinitely once login is done.
      s.setSoTimeout(0);
      s.setTcpNoDelay(true);
      register(new RJVMImpl(peer, s, in, out));
    } catch (IOException e) {
      s.close();
      throw e;
    }
  }

  private static String readLine(DataInputStream in) throws IOException {
    StringBuffer sb = new StringBuffer();
    int c;
    // One byte is one char. The terminating '\n' is consumed and not returned.
    while ((c = in.read()) != '\n') {
      if (c < 0) throw new ConnectException("Connection closed during login");
      // Checked before appending, so a line may hold up to 1025 chars; the 1026th char throws.
      if (sb.length() > 1024) throw new IOException("Login line too long");
      sb.append((char)c);
    }
    return sb.toString();
  }

  public String toString() { return "RJVMManager" + byID.keySet(); }
}
