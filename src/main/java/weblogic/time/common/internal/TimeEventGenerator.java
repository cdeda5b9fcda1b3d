package weblogic.time.common.internal;

import java.util.Date;
import java.util.Vector;

import weblogic.common.internal.LogOutputStream;

/**
 * A thread that fires scheduled triggers when they fall due. Triggers are kept sorted by due
 * time; one that is due is fired, then asked (through its Schedulable) for its next time.
 */
public class TimeEventGenerator implements Runnable {
  /**
   * Set when the class loads, and used as the time service's start time.
   */
  private static final long launch = System.currentTimeMillis();
  private static TimeEventGenerator theOne;
  private static TimeEventGenerator highPriorityOne;

  private final Vector triggers = new Vector();   // ScheduledTrigger, by due time
  private final Thread thread;
  private LogOutputStream log;

  public TimeEventGenerator(ThreadGroup group, String name, int priority) {
    thread = group == null ? new Thread(this, name) : new Thread(group, this, name);
    // As a daemon, the generator never keeps the JVM alive.
    thread.setDaemon(true);
    thread.setPriority(priority);
    thread.start();
  }

  /** Starts the process's generator (once); tid numbers its thread. */
  public static synchronized TimeEventGenerator init(int tid, ThreadGroup group) {
    // Only the first call's tid and group count. Later calls, and calls after getDefault, return
    // the existing generator.
    if (theOne == null) theOne = new TimeEventGenerator(group, "TimeEventGenerator-" + tid, Thread.NORM_PRIORITY);
    return theOne;
  }

  /** The process's generator, started on first use if init was not called. */
  public static synchronized TimeEventGenerator getDefault() {
    if (theOne == null) theOne = new TimeEventGenerator(null, "TimeEventGenerator", Thread.NORM_PRIORITY);
    return theOne;
  }

  /** A generator running at maximum priority, for heartbeats. */
  public static synchronized TimeEventGenerator getHighPriorityOne() {
    if (highPriorityOne == null)
      highPriorityOne = new TimeEventGenerator(null, "HighPriorityTimeEventGenerator", Thread.MAX_PRIORITY);
    return highPriorityOne;
  }

  public static Date getLaunch() {
    return new Date(launch);
  }

  public static long getCurrentMillis() {
    return System.currentTimeMillis();
  }

  /** Milliseconds elapsed since the given time. */
  public static long deltaMillis(long since) {
    return System.currentTimeMillis() - since;
  }

  public void setLog(LogOutputStream log) {
    this.log = log;
  }

  LogOutputStream getLog() {
    return log;
  }

  /** How many triggers wait to fire. */
  public synchronized int getTriggerCount() {
    return triggers.size();
  }

  synchronized void insert(ScheduledTrigger t) {
    // Removed first so that a trigger is never listed twice.
    triggers.removeElement(t);
    int i = 0;
    while (i < triggers.size() && ((ScheduledTrigger) triggers.elementAt(i)).due <= t.due) i++;
    triggers.insertElementAt(t, i);
    // Wakes run() so it recomputes its wait, since the new trigger may be earlier than the head.
    notify();
  }

  synchronized boolean remove(ScheduledTrigger t) {
    // False if the trigger has already been taken off to fire, or was never inserted.
    return triggers.removeElement(t);
  }


  public void run() {
    while (true) {
      ScheduledTrigger due;
      synchronized (this) {
        try {
          if (triggers.isEmpty()) {
            wait();
            // Loops back and re-reads the head after any wake-up.
            continue;
          }
          due = (ScheduledTrigger) triggers.elementAt(0);
          long wait = due.due - System.currentTimeMillis();
          if (wait > 0) {
            wait(wait);
            // An insert may have brought an earlier trigger, so the head is checked again after
            // the wait.
            continue;
          }
        } catch (InterruptedException ie) {
          // An interrupt stops the generator for good.
          return;
        }
        // Taken off before firing, so a firing trigger is not counted until it is re-inserted.
        triggers.removeElementAt(0);
      }
      // Fired outside the lock, so insert and remove from other threads are not blocked while the
      // trigger runs.
      due.fire();
    }
  }
}
