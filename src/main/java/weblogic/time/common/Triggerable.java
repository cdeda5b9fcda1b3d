package weblogic.time.common;

/** The work done when a trigger fires. */
public interface Triggerable {
  /**
   * Receives the trigger's own Schedulable.
   */
  void trigger(Schedulable schedulable);
}
