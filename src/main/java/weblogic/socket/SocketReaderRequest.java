package weblogic.socket;

import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;

/** Occupies an execute thread serving the muxer's completed reads (processSockets never returns). */
final class SocketReaderRequest implements ExecuteRequest {
  public void execute(ExecuteThread thread) {
    // With the Java muxer, processSockets returns at once.
    SocketMuxer.getMuxer().processSockets();
  }
}
