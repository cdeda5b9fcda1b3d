package weblogic.socket;

/** Receives the complete messages a JVMSocket reads, and the end of the connection. */
public interface MessageDispatcher {
  /**
   * Called once for each complete message read from sock.
   */
  void dispatch(JVMSocket sock, ChunkedInputStream msg);
  /** The connection ended; t is null at a clean end of stream. */
  void gotExceptionReceiving(JVMSocket sock, Throwable t);
}
