package weblogic.time.common;

/**
 * Thrown when a trigger cannot be scheduled or cancelled.
 */
public class TimeTriggerException extends weblogic.common.T3Exception {
  public TimeTriggerException(String msg) {
    super(msg);
  }
}
