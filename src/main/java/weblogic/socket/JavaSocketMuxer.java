package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Pure Java muxer: each armed read runs on a daemon reader thread with blocking reads until the
 * socket's message is complete, then dispatches it on that thread. A watcher thread closes
 * sockets that wait for input longer than their idle timeout.
 */
final class JavaSocketMuxer extends SocketMuxer implements Runnable {
  private final Hashtable sockets = new Hashtable();    // MuxableSocket -> long[]{lastActive, pending}
  private static int readerCount = 0;

  JavaSocketMuxer() {
    Thread t = new Thread(this, "SocketMuxer idle watcher");
    t.setDaemon(true);
    t.start();
  }

  public void register(MuxableSocket ms) {
    sockets.put(ms, new long[] {System.currentTimeMillis(), 0});
  }

  public void read(final MuxableSocket ms) {
    if (ms == null || ms.isClosed()) return;
    long[] st = (long[]) sockets.get(ms);
    // A socket passed to read without register is registered here.
    if (st == null) {
      register(ms);
      st = (long[]) sockets.get(ms);
    }
    // The idle clock restarts when the read is armed, so time spent before arming does not count.
    st[0] = System.currentTimeMillis();
    // Only sockets with a pending read are subject to the idle check.
    st[1] = 1;
    final long[] state = st;
    Thread t = new Thread(new Runnable() {
      public void run() { readMessage(ms, state); }
    }, "SocketReader-" + nextReader());
    t.setDaemon(true);
    t.start();
  }

  private static synchronized int nextReader() { return ++readerCount; }

  private void readMessage(MuxableSocket ms, long[] state) {
    try {
      InputStream in = ms.getSocketInputStream();
      if (in == null) {
        Socket s = ms.getSocket();
        if (s == null) return;
        in = s.getInputStream();
      }
      while (true) {
        byte[] buf = ms.getBuffer();
        int off = ms.getBufferOffset();
        // A full buffer without a complete message can never make progress, so it is reported as
        // an exception.
        if (off >= buf.length) throw new IOException("No room in buffer of " + ms);
        int n = in.read(buf, off, buf.length - off);
        state[0] = System.currentTimeMillis();
        if (n < 0) {
          // On end of stream the socket is forgotten before endOfStream runs, so the watcher no
          // longer looks at it.
          state[1] = 0;
          sockets.remove(ms);
          ms.endOfStream();
          return;
        }
        ms.incrementBufferOffset(n);
        if (ms.isMessageComplete()) break;
      }
      state[1] = 0;
    } catch (Throwable t) {
      state[1] = 0;
      sockets.remove(ms);
      ms.hasException(t);
      return;
    }
    // dispatch runs on this reader thread, outside the try, so its throwables are not passed to
    // hasException.
    ms.dispatch();
  }

  public void cleanup(MuxableSocket ms) {
    sockets.remove(ms);
    try {
      Socket s = ms.getSocket();
      if (s != null) s.close();
    } catch (IOException ignore) {
    }
  }

  public int getNumSockets() {
    return sockets.size();
  }

  public void run() {
    while (true) {
      try {
        Thread.sleep(5000);
      } catch (InterruptedException e) {
        return;
      }
      long now = System.currentTimeMillis();
      // Each pass iterates a snapshot, so reader threads can add and remove sockets meanwhile.
      for (Enumeration e = ((Hashtable) sockets.clone()).keys(); e.hasMoreElements(); ) {
        MuxableSocket ms = (MuxableSocket) e.nextElement();
        long[] st = (long[]) sockets.get(ms);
        int idle = ms.getIdleTimeoutSecs();
        if (st == null || idle <= 0 || st[1] == 0) continue;
        // Counts whole seconds. With idle 30, a read waiting 30.9 s stays open, and one waiting 31
        // s is closed.
        if ((now - st[0]) / 1000 > idle) {
          // closing makes the blocked read fail, and its reader reports to the socket
          try {
            Socket s = ms.getSocket();
            if (s != null) s.close();
          } catch (IOException ignore) {
          }
        }
      }
    }
  }
}
