package weblogic.time.common;

/**
 * Hands out triggers, which fire only after their schedule() is called.
 */
public interface TimeServicesDef {
  ScheduledTriggerDef getScheduledTrigger(Schedulable schedulable, Triggerable triggerable);
}
