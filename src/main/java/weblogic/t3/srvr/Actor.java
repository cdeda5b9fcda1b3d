package weblogic.t3.srvr;

/** Takes part in a Callback: it is told the callback and calls done() on it when its part is over. */
public interface Actor {
  /**
   * Called by Callback.addActor; the actor keeps the callback so it can call done() later.
   */
  void setCallback(Callback callback);
}
