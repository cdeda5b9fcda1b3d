package weblogic.time.common;

public class TimeTriggerException extends Exception {
  public TimeTriggerException(String msg) {
    super(msg);
  }
}
