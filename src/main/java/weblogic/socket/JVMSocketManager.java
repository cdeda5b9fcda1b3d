package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import weblogic.rjvm.RJVMManager;
import weblogic.t3.services.BooleanPropertyDef;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;

/**
 * Tells the protocol of an accepted socket from its first bytes and hands it on: t3 to
 * weblogic.rjvm.RJVMManager.accept(Socket, InputStream), GIOP to JVMSocketIIOP, anything else to MuxableSocketHTTP.
 */
public final class JVMSocketManager {
  /**
   * Protocol numbers are indexes into PROTOCOLS and into the array makePortArray builds, so the
   * three must stay in the same order.
   */
  public static final byte PROTOCOL_T3 = 0;
  public static final byte PROTOCOL_HTTP = 1;
  public static final byte PROTOCOL_T3S = 2;
  public static final byte PROTOCOL_HTTPS = 3;
  public static final byte PROTOCOL_IIOP = 4;
  public static final byte PROTOCOL_ADMIN = 5;
  /** Indexed by protocol number; makePortArray takes the ports in this order. */
  public static final String[] PROTOCOLS = {"t3", "http", "t3s", "https", "iiop", "admin"};

  /** Quality-of-service values a message asks for; a protocol number is any of 0..5. */
  public static final byte QOS_ANY = 101;
  public static final byte QOS_SECURE = 102;
  public static final byte QOS_ADMIN = 103;

  private static final byte[] HTTP_UNAVAILABLE =
    "HTTP/1.0 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes();

  private static ConfigDef config;

  private JVMSocketManager() {}

  /**
   * Remembers the configuration: weblogic.httpd.enable (HTTP served on the listen ports, else
   * HTTP connections get 503) is declared by the HTTP server, and read from it on each accept.
   */
  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    JVMSocketManager.config = config;
  }

  private static boolean httpEnabled() {
    Object p = config == null ? null : config.findProperty("weblogic.httpd.enable");
    // With no configuration yet, or when the property is not a BooleanPropertyDef, HTTP counts as
    // enabled.
    return !(p instanceof BooleanPropertyDef) || ((BooleanPropertyDef) p).getValue();
  }

  public static int[] makePortArray(int t3, int http, int t3s, int https, int iiop, int admin) {
    return new int[] {t3, http, t3s, https, iiop, admin};
  }

  /** The QOS byte a routed message carries for a message that came in on protocol prtNum. */
  public static byte actualToQOS(byte prtNum) {
    switch (prtNum) {
      case PROTOCOL_T3S: case PROTOCOL_HTTPS: return QOS_SECURE;
      case PROTOCOL_ADMIN: return QOS_ADMIN;
      case PROTOCOL_T3: case PROTOCOL_HTTP: case PROTOCOL_IIOP: return QOS_ANY;
      // Any other byte comes back unchanged, so a byte that already holds a QOS value passes
      // through: 102 stays 102.
      default: return prtNum;
    }
  }

  public static byte getProtocolNumber(String protocol) {
    for (int i = 0; i < PROTOCOLS.length; i++) {
      if (PROTOCOLS[i].equalsIgnoreCase(protocol)) return (byte) i;
    }
    // Returns -1 for an unknown or null name. Matching ignores case, so "T3S" gives 2.
    return -1;
  }

  /**
   * Claim an accepted socket. Blocks (under the socket's read timeout) only until its protocol
   * is known and, for t3, the RJVM layer has read its login; later reads belong to the protocol's handler.
   * T3Exception: a protocol handler refused the connection and answered it itself (the caller just drops it).
   */
  public static void accept(Socket s) throws IOException, weblogic.common.T3Exception {
    ResettableSocket rs = new ResettableSocket(s);
    // The handler is picked only after four bytes have arrived. A peer that closes sooner gets an
    // EOFException here.
    byte[] p = rs.getPrefix(4);
    // "t3 " or "t3s" at the start means t3. The fourth byte is not tested.
    if (p[0] == 't' && p[1] == '3' && (p[2] == ' ' || p[2] == 's')) {
      // the RJVM layer reads the t3 login itself, from the first byte
      RJVMManager.getRJVMManager().accept(s, rs.getInputStream());
    } else if (claimIIOP(rs)) {
      // The IIOP handler gets the ResettableSocket, so it reads the peeked bytes again from the
      // start.
      register(newMuxable("weblogic.socket.JVMSocketIIOP", new Class[] {ResettableSocket.class},
        new Object[] {rs}));
    } else {
      // HTTP gets the raw socket together with the bytes already taken from it, since those bytes
      // are gone from s's own stream.
      MuxableSocket ms = !httpEnabled() ? null : newMuxable("weblogic.socket.MuxableSocketHTTP",
        new Class[] {Socket.class, byte[].class}, new Object[] {s, rs.getPrefix()});
      // A null here means HTTP is disabled or its class is absent. Either way the peer gets a 503
      // and the socket is closed.
      if (ms == null) {
        OutputStream os = s.getOutputStream();
        os.write(HTTP_UNAVAILABLE);
        os.flush();
        s.close();
        return;
      }
      register(ms);
    }
  }

  private static void register(MuxableSocket ms) {
    if (ms == null) return;
    // The socket is registered before its first read is armed.
    SocketMuxer.getMuxer().register(ms);
    SocketMuxer.getMuxer().read(ms);
  }

  private static boolean claimIIOP(ResettableSocket rs) throws IOException {
    try {
      Class c = Class.forName("weblogic.socket.JVMSocketIIOP");
      return ((Boolean) c.getMethod("claimSocket", new Class[] {ResettableSocket.class})
        .invoke(null, new Object[] {rs})).booleanValue();
    } catch (InvocationTargetException e) {
      // A failure inside claimSocket itself propagates. Only a class or method that cannot be
      // found or linked counts as "not IIOP".
      throw rethrow(e);
    } catch (Exception e) {
      return false;
    } catch (LinkageError e) {
      return false;
    }
  }

  /** The protocol's muxable socket, or null when its class is not present in this build. */
  private static MuxableSocket newMuxable(String cls, Class[] types, Object[] args)
    throws IOException {
    Constructor ctor;
    try {
      // Only a class or constructor that cannot be found or linked gives null. A constructor that
      // fails throws instead.
      ctor = Class.forName(cls).getConstructor(types);
    } catch (Exception e) {
      return null;
    } catch (LinkageError e) {
      return null;
    }
    try {
      return (MuxableSocket) ctor.newInstance(args);
    } catch (InvocationTargetException e) {
      throw rethrow(e);
    } catch (Exception e) {
      throw (IOException) new IOException("Cannot create " + cls).initCause(e);
    }
  }

  /**
   * Unwraps the target: an IOException is returned for the caller to throw, unchecked throwables
   * are rethrown as they are, and any other checked one is wrapped in an IOException.
   */
  private static IOException rethrow(InvocationTargetException e) {
    Throwable t = e.getTargetException();
    if (t instanceof IOException) return (IOException) t;
    if (t instanceof RuntimeException) throw (RuntimeException) t;
    if (t instanceof Error) throw (Error) t;
    return (IOException) new IOException(t.toString()).initCause(t);
  }
}
