package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/** A socket layered over another (e.g. a tunnel or a filter); getSocket() is the underlying one. */
public class WeblogicSocket extends Socket {
  private final Socket sock;

  public WeblogicSocket(Socket sock) {
    // The base Socket stays unconnected, so any Socket method not overridden here acts on that
    // unconnected base rather than on sock.
    this.sock = sock;
  }

  public Socket getSocket() { return sock; }

  public InputStream getInputStream() throws IOException { return sock.getInputStream(); }
  public OutputStream getOutputStream() throws IOException { return sock.getOutputStream(); }
  public InetAddress getInetAddress() { return sock.getInetAddress(); }
  public InetAddress getLocalAddress() { return sock.getLocalAddress(); }
  public int getPort() { return sock.getPort(); }
  public int getLocalPort() { return sock.getLocalPort(); }
  public void setSoTimeout(int ms) throws SocketException { sock.setSoTimeout(ms); }
  public int getSoTimeout() throws SocketException { return sock.getSoTimeout(); }
  public void setTcpNoDelay(boolean on) throws SocketException { sock.setTcpNoDelay(on); }
  public boolean isClosed() { return sock.isClosed(); }
  /**
   * Closes the underlying socket, and isClosed reports that socket's state.
   */
  public synchronized void close() throws IOException { sock.close(); }
  public String toString() { return "WeblogicSocket[" + sock + "]"; }
}
