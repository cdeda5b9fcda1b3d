package weblogic.t3.srvr;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The execution context of one connected client: its workspace (server-side proxies park the
 * client's objects here). Open contexts are counted for the console; the Scavenger closes the
 * ones left unused too long.
 */
public class ClientContext extends ExecutionContext {
  /**
   * Shared by all contexts; Vector's own locking guards the adds and removes.
   */
  private static final Vector open = new Vector();
  /**
   * Refreshed by put and get; scavenge measures idle time from it.
   */
  private long lastUse = System.currentTimeMillis();

  public ClientContext(String name) {
    super(name);
    // Counted from construction until close.
    open.addElement(this);
  }

  public static int clientCount() {
    return open.size();
  }

  /** The open client contexts, for the console. */
  public static ClientContext[] getClients() {
    synchronized (open) {
      ClientContext[] a = new ClientContext[open.size()];
      open.copyInto(a);
      return a;
    }
  }

  public synchronized Object put(Object key, Object value) {
    lastUse = System.currentTimeMillis();
    return super.put(key, value);
  }

  public synchronized Object get(Object key) {
    lastUse = System.currentTimeMillis();
    return super.get(key);
  }

  /** Drops the client's objects and stops counting it. */
  public void close() {
    open.removeElement(this);
    clear();
  }

  /** Closes the contexts unused for more than maxIdleMillis; returns how many. */
  static int scavenge(long maxIdleMillis) {
    long now = System.currentTimeMillis();
    int n = 0;
    // Walks a copy, because close removes entries from open during the loop.
    Vector v = (Vector) open.clone();
    for (Enumeration e = v.elements(); e.hasMoreElements();) {
      ClientContext c = (ClientContext) e.nextElement();
      // Idle for exactly maxIdleMillis is kept; only longer idle time closes the context.
      if (now - c.lastUse > maxIdleMillis) {
        c.close();
        n++;
      }
    }
    return n;
  }
}
