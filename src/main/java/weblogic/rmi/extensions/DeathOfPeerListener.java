package weblogic.rmi.extensions;

import java.util.EventObject;

/** Hears that a peer JVM died; the event's source is its RemoteVM. */
public interface DeathOfPeerListener {
  /**
   * Only event.getSource() identifies the dead peer.
   */
  public void handleDeathOfPeer(EventObject event);
}
