package weblogic.socket;

/**
 * Drives the reads of all MuxableSockets. getMuxer() gives the JVM's single muxer; here it is
 * the pure Java one (NTSocketMuxer is the native Windows variant).
 */
public abstract class SocketMuxer {
  private static SocketMuxer singleton;

  public static synchronized SocketMuxer getMuxer() {
    if (singleton == null) singleton = new JavaSocketMuxer();
    return singleton;
  }

  /** Start watching a socket; no read is armed until read(). */
  public abstract void register(MuxableSocket ms);

  /** Arm one read cycle: fill the socket's buffer until a message is complete, then dispatch it. */
  public abstract void read(MuxableSocket ms);

  /** Forget the socket and close it. */
  public abstract void cleanup(MuxableSocket ms);

  public abstract int getNumSockets();

  /** Serve completed reads; the Java muxer does this on its own reader threads. */
  public void processSockets() {}
}
