package weblogic.time.common;

/** A Schedulable paired with a Triggerable, registered with a time event generator. */
public interface ScheduledTriggerDef {
  /**
   * Throws if the Schedulable gives no first time.
   */
  void schedule() throws TimeTriggerException;

  /**
   * True if the trigger was still waiting to fire.
   */
  boolean cancel() throws TimeTriggerException;

  void setDaemon(boolean daemon);
}
