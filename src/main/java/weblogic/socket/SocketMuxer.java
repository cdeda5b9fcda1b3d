package weblogic.socket;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;

/**
 * Drives the reads of all MuxableSockets. getMuxer() gives the JVM's single muxer; here it is
 * the pure Java one (NTSocketMuxer is the native Windows variant).
 */
public abstract class SocketMuxer {
  /**
   * Created once, lazily, under the class lock. Later property changes do not switch it.
   */
  private static SocketMuxer singleton;
  /** Use the native (NT performance pack) muxer where it can be loaded. */
  protected static BooleanProperty nativeMuxerProp;
  /** Let the native muxer report its allocations. */
  protected static BooleanProperty verboseMallocProp;

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    nativeMuxerProp = new BooleanProperty("weblogic.system.nativeIO.enable",
      "Read sockets through the native performance pack where there is one", false);
    verboseMallocProp = new BooleanProperty("weblogic.system.nativeIO.verboseMalloc",
      "Report the native performance pack's memory allocations", false);
    config.addProperty(nativeMuxerProp);
    config.addProperty(verboseMallocProp);
  }

  /** The native muxer when the property asks for it and it loads (Windows only), else the Java one. */
  public static synchronized SocketMuxer getMuxer() {
    if (singleton == null) {
      // nativeMuxerProp is null until declareProperties has run, and then the Java muxer is
      // chosen.
      if (nativeMuxerProp != null && nativeMuxerProp.getValue()
          && System.getProperty("os.name", "").startsWith("Windows")) {
        try {
          singleton = (SocketMuxer) Class.forName("weblogic.socket.NTSocketMuxer").newInstance();
        } catch (Throwable t) {
          System.err.println("<SocketMuxer> native muxer unavailable, using the Java muxer: " + t);
        }
      }
      // Also the choice off Windows, or when the property is false.
      if (singleton == null) singleton = new JavaSocketMuxer();
    }
    return singleton;
  }

  /** Start watching a socket; no read is armed until read(). */
  public abstract void register(MuxableSocket ms);

  /** Arm one read cycle: fill the socket's buffer until a message is complete, then dispatch it. */
  public abstract void read(MuxableSocket ms);

  /** Forget the socket and close it. */
  public abstract void cleanup(MuxableSocket ms);

  /**
   * Counts sockets that are registered and not yet removed.
   */
  public abstract int getNumSockets();

  /** Serve completed reads; the Java muxer does this on its own reader threads. */
  public void processSockets() {}
}
