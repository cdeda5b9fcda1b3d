package weblogic.rjvm;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import weblogic.rmi.extensions.HostID;

/**
 * Identity of one JVM: a random differentiator, the address it is reachable on and its listen
 * ports, indexed by protocol number (t3 first, as JVMSocketManager.makePortArray orders them).
 * A JVM that listens on nothing (a client) has no ports.
 */
public final class JVMID implements HostID, Serializable, Comparable {
  private static final long serialVersionUID = 2403516958418934385L;
  private static JVMID localID;

  private final long differentiator;
  private final InetAddress address;
  private final int[] ports;
  /** The connection this identity was read from: the way to its JVM if that does not listen. */
  transient RJVMImpl via;

  private JVMID(long differentiator, InetAddress address, int[] ports) {
    this.differentiator = differentiator;
    this.address = address;
    // Null ports become an empty array, so ports is never null and isServer, port and write need
    // no check.
    this.ports = ports == null ? new int[0] : ports;
  }

  private static long newDifferentiator() {
    long d = new SecureRandom().nextLong();
    // A differentiator is never 0: a draw of 0 becomes 1.
    return d == 0 ? 1 : d;
  }

  public static synchronized JVMID localID() {
    // If setLocalID was never called, the first call takes the local host with no ports, which is
    // a client's identity.
    if (localID == null) setLocalID(null);
    return localID;
  }

  /** Sets this JVM's identity on the local host with the given ports. */
  public static void setLocalID(int[] ports) {
    InetAddress a;
    try {
      a = InetAddress.getLocalHost();
    } catch (UnknownHostException e) {
      // If the host name does not resolve, the loopback address is used, so an identity is always
      // set.
      a = InetAddress.getLoopbackAddress();
    }
    setLocalID(a, ports);
  }

  /** Sets this JVM's identity; the differentiator stays the same once chosen. */
  public static synchronized void setLocalID(InetAddress addr, int[] ports) {
    // Setting it again keeps the differentiator, so only the address and ports change. equals
    // compares the differentiator and the address.
    long d = localID == null ? newDifferentiator() : localID.differentiator;
    // The caller's array is cloned, so later changes to it do not alter this identity.
    localID = new JVMID(d, addr, ports == null ? null : (int[])ports.clone());
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Records the connection this thread is reading from (null outside a read), so an identity
    // that arrives in a message knows its way back.
    via = (RJVMImpl)RJVMImpl.reading.get();
  }

  /** A server's JVM listens on some port; a client's has none. */
  public boolean isServer() {
    // A port of 0 or below counts as not listening.
    for (int i = 0; i < ports.length; i++) if (ports[i] > 0) return true;
    return false;
  }

  public InetAddress address() { return address; }

  public String addressAsString() { return address.getHostAddress(); }

  /** The listen port for protocol number p, or -1 if there is none. */
  public int port(int p) {
    return p >= 0 && p < ports.length ? ports[p] : -1;
  }

  /**
   * Layout: 8-byte differentiator, 1-byte address length, the address, 1-byte port count, then 4
   * bytes per port. An IPv4 address with two ports takes 8+1+4+1+8 = 22 bytes.
   */
  public void write(DataOutput out) throws IOException {
    out.writeLong(differentiator);
    byte[] a = address.getAddress();
    // Each count is a single byte, and readJVMID reads it back unsigned (0 to 255).
    out.writeByte(a.length);
    out.write(a);
    out.writeByte(ports.length);
    for (int i = 0; i < ports.length; i++) out.writeInt(ports[i]);
  }

  /** The identity as a message header carries it (same form as write). */
  public void writeAsDataMinimal(DataOutput out) throws IOException {
    write(out);
  }

  public static JVMID readJVMID(InputStream in) throws IOException {
    // A DataInputStream is used as it is, not wrapped a second time.
    DataInputStream din = in instanceof DataInputStream ? (DataInputStream)in : new DataInputStream(in);
    long d = din.readLong();
    byte[] a = new byte[din.readUnsignedByte()];
    din.readFully(a);
    int[] p = new int[din.readUnsignedByte()];
    for (int i = 0; i < p.length; i++) p[i] = din.readInt();
    return new JVMID(d, InetAddress.getByAddress(a), p);
  }

  /** differentiator/address/number of ports/each port, the form session ids carry (RSID, HttpClusterServlet read it). */
  public String objectToString() {
    StringBuffer s = new StringBuffer().append(differentiator).append('/').append(addressAsString())
      .append('/').append(ports.length);
    for (int i = 0; i < ports.length; i++) s.append('/').append(ports[i]);
    return s.toString();
  }

  public boolean equals(Object o) {
    return o instanceof JVMID && ((JVMID)o).differentiator == differentiator
      && ((JVMID)o).address.equals(address);
  }

  /**
   * Built from the differentiator only, which equal ids share, so it agrees with equals.
   */
  public int hashCode() { return (int)(differentiator ^ (differentiator >>> 32)); }

  /**
   * Orders by differentiator alone. Anything that is not a JVMID throws ClassCastException.
   */
  public int compareTo(Object o) {
    long d = ((JVMID)o).differentiator;
    return differentiator < d ? -1 : differentiator == d ? 0 : 1;
  }

  public String toString() {
    return objectToString();
  }
}
