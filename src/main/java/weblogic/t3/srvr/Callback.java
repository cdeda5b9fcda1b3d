package weblogic.t3.srvr;

import java.util.Vector;

/**
 * Runs an action once, as soon as every actor added has called done() (the listen threads, once
 * their ports are bound, so the server can then give up its privileged user and group).
 * Further done() calls, e.g. after a rebind, do nothing.
 */
public class Callback {
  private final Runnable action;
  private final Vector pending = new Vector();
  private boolean ran;

  public Callback(Runnable action) {
    this.action = action;
  }

  public synchronized void addActor(Actor actor) {
    pending.addElement(actor);
    actor.setCallback(this);
  }

  /** Called by an actor from its own thread (the actors are threads) when its part is done. */
  public void done() {
    synchronized (this) {
      // Matches on the current thread, so done() from any thread that is not an added actor is
      // ignored.
      if (!pending.removeElement(Thread.currentThread()) || ran || !pending.isEmpty()) return;
      ran = true;
    }
    // Runs outside the lock, so the action cannot hold up other done() calls.
    action.run();
  }
}
