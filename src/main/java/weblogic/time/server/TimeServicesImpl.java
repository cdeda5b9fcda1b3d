package weblogic.time.server;

import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeServicesDef;
import weblogic.time.common.Triggerable;

/** The server's time services: triggers on the server's time event generator. */
public class TimeServicesImpl implements TimeServicesDef {
  public ScheduledTriggerDef getScheduledTrigger(Schedulable schedulable, Triggerable triggerable) {
    // Each call gives a new trigger, which waits until its schedule() is called.
    return new ScheduledTrigger(schedulable, triggerable);
  }
}
