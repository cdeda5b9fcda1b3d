package weblogic.rmi.internal;

import java.io.IOException;
import java.net.InetAddress;

import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.extensions.ActivationFaultHandler;
import weblogic.rmi.extensions.BasicRemoteRef;
import weblogic.rmi.extensions.RemoteObjectReference;

/**
 * Reaches an activatable object at each address the host name of t3://host:port resolves to,
 * in turn: a fault moves on to the next address.
 */
public final class DNSBasedActivationFaultHandler implements ActivationFaultHandler {
  private final RemoteObjectReference owner;
  private final String host;
  private final int port;
  private final Object id;
  private InetAddress[] addresses;
  private int next;
  private RemoteObjectReference current;

  public DNSBasedActivationFaultHandler(RemoteObjectReference owner, String hostAndPort, Object id) {
    this.owner = owner;
    this.id = id;
    String s = hostAndPort.startsWith("t3://") ? hostAndPort.substring(5) : hostAndPort;
    int colon = s.lastIndexOf(':');
    this.host = colon < 0 ? s : s.substring(0, colon);
    // A port that is not a number makes the constructor throw NumberFormatException.
    this.port = colon < 0 ? -1 : Integer.parseInt(s.substring(colon + 1));
  }

  public synchronized RemoteObjectReference getReference() {
    // The reference handed out is reused until a fault on it clears it.
    if (current != null) return current;
    // The name is looked up once. A failed lookup leaves an empty list, so every later call
    // returns null.
    if (addresses == null) {
      try {
        addresses = InetAddress.getAllByName(host);
      } catch (IOException e) {
        addresses = new InetAddress[0];
      }
    }
    // Each address is tried at most once over the handler's life. next only advances, so after the
    // last address the result is null.
    while (next < addresses.length) {
      try {
        // next is advanced before the attempt, so an address that fails is not tried again.
        RJVM rjvm = RJVMManager.getRJVMManager().findOrCreate(addresses[next++].getHostAddress(), port);
        // This is the same object id on the JVM found at this address.
        current = new BasicRemoteRef(owner.getObjectID(), rjvm.getID());
        return current;
      } catch (IOException e) {
        // try the next address
      }
    }
    return null;
  }

  public synchronized RemoteObjectReference handleFault(RemoteObjectReference ref, Throwable t) {
    // Only a fault on the current reference drops it, so a fault reported on an older reference
    // does not discard a newer, working one.
    if (ref == current) current = null;
    return getReference();
  }

  public String toString() { return "DNSBasedActivationFaultHandler[" + host + ":" + port + ", " + id + "]"; }
}
