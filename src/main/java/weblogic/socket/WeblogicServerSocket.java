package weblogic.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** The server's listen socket; binds with address reuse so a restarted server can rebind at once. */
public class WeblogicServerSocket extends ServerSocket {
  public WeblogicServerSocket(int port, int backlog) throws IOException {
    this(port, backlog, null);
  }

  public WeblogicServerSocket(int port, int backlog, InetAddress bindAddr) throws IOException {
    // Created unbound so that address reuse is set before bind, because it has no effect once
    // bound. A null bindAddr binds all local addresses.
    super();
    setReuseAddress(true);
    bind(new java.net.InetSocketAddress(bindAddr, port), backlog);
  }
}
