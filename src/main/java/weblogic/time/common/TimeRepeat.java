package weblogic.time.common;

/** Fires every period milliseconds; the first firing one period from now, or at a set time. */
public class TimeRepeat implements Schedulable {
  private final long period;
  private long first;

  public TimeRepeat(long periodMillis) {
    this.period = periodMillis;
  }

  public void setFirstScheduleTime(long time) {
    first = time;
  }

  public synchronized long schedule(long time) {
    // A set first time is used once and then cleared. A value of 0 or less means none is set.
    if (first > 0) {
      long t = first;
      first = 0;
      return t;
    }
    // With a period of 1000 and a last firing at 5000, the next firing is at 6000. A period of 0
    // or less stops the trigger.
    return period > 0 ? time + period : 0;
  }
}
