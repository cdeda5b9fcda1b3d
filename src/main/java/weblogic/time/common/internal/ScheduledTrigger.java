package weblogic.time.common.internal;

import weblogic.common.internal.LogOutputStream;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;

/**
 * Fires a Triggerable at the times its Schedulable gives. The trigger runs on a thread of its own
 * per firing (a daemon if setDaemon(true)), or on the generator's thread when setRunInThread(true).
 * The next time is asked for after each firing has finished.
 */
public class ScheduledTrigger implements ScheduledTriggerDef {
  private final Schedulable schedulable;
  private final Triggerable triggerable;
  private final TimeEventGenerator generator;
  private boolean daemon;
  private boolean runInThread;
  private boolean cancelled;
  /**
   * Package-visible because the generator sorts triggers by it.
   */
  long due;

  public ScheduledTrigger(Schedulable schedulable, Triggerable triggerable, TimeEventGenerator generator) {
    this.schedulable = schedulable;
    this.triggerable = triggerable;
    this.generator = generator;
  }

  public void setDaemon(boolean daemon) { this.daemon = daemon; }

  public void setRunInThread(boolean runInThread) { this.runInThread = runInThread; }

  public void schedule() throws TimeTriggerException {
    // Clearing cancelled lets a cancelled trigger be scheduled again.
    long t = schedulable.schedule(System.currentTimeMillis());
    // A Schedulable that gives no first time is refused rather than registered.
    if (t <= 0) throw new TimeTriggerException("Schedulable " + schedulable + " gave no time to fire");
    synchronized (this) {
      cancelled = false;
      due = t;
    }
    generator.insert(this);
  }

  /** True if the trigger was still waiting to fire. */
  public boolean cancel() throws TimeTriggerException {
    // The flag is set before removal, so a firing already under way does not re-insert the
    // trigger.
    synchronized (this) { cancelled = true; }
    return generator.remove(this);
  }

  void fire() {
    // On the generator's thread, a slow trigger holds back every other trigger of that generator.
    if (runInThread) {
      runTrigger();
      return;
    }
    Thread t = new Thread("ScheduledTrigger") {
      public void run() { runTrigger(); }
    };
    t.setDaemon(daemon);
    t.start();
  }

  private void runTrigger() {
    // The next time is computed from the due time, not the end of the firing. With
    // TimeRepeat(1000) due at 5000, the next time is 6000 even if the trigger ran until 5300.
    long fired = due;
    try {
      triggerable.trigger(schedulable);
    } catch (Throwable th) {
      LogOutputStream log = generator.getLog();
      if (log != null) log.error("Exception in trigger " + triggerable, th);
      else th.printStackTrace();
    }
    long next;
    synchronized (this) { // a cancel() that returned finds the trigger in the generator, or stops it here
      if (cancelled) return;
      next = schedulable.schedule(fired);
      if (next <= 0) return;
      due = next;
      generator.insert(this);
    }
  }
}
