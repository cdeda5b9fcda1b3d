package weblogic.time.server;

import weblogic.time.common.Schedulable;
import weblogic.time.common.Triggerable;
import weblogic.time.common.internal.TimeEventGenerator;

/** A scheduled trigger of the server, on the server's generator unless one is given. */
public class ScheduledTrigger extends weblogic.time.common.internal.ScheduledTrigger {
  public ScheduledTrigger(Schedulable schedulable, Triggerable triggerable, TimeEventGenerator generator) {
    super(schedulable, triggerable, generator);
  }

  /**
   * Uses the process's default generator and starts it if nothing has yet.
   */
  public ScheduledTrigger(Schedulable schedulable, Triggerable triggerable) {
    this(schedulable, triggerable, TimeEventGenerator.getDefault());
  }
}
