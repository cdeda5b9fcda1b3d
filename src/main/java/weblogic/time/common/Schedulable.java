package weblogic.time.common;

/** Says when a trigger fires next. */
public interface Schedulable {
  /**
   * Given the current time (first call) or the time of the last firing, returns the absolute time
   * in milliseconds of the next firing; 0 or less stops the trigger.
   */
  long schedule(long time);
}
