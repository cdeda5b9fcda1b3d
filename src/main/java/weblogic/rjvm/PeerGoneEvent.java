package weblogic.rjvm;

import java.util.EventObject;

/** A peer JVM went away; the source is its RJVM. */
public class PeerGoneEvent extends EventObject {
  private final Throwable reason;

  /**
   * The reason is passed on as given and may be null.
   */
  public PeerGoneEvent(RJVM source, Throwable reason) {
    super(source);
    this.reason = reason;
  }

  public Throwable getReason() { return reason; }
}
