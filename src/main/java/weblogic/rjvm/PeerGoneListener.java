package weblogic.rjvm;

import java.util.EventListener;

public interface PeerGoneListener extends EventListener {
  /**
   * RJVMImpl calls this once per death. A listener that throws is reported, and the rest are still
   * called.
   */
  public void peerGone(PeerGoneEvent e);
}
