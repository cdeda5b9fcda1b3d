package weblogic.time.common.internal;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import weblogic.time.common.Schedulable;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;

public class TimeEventGeneratorTest {
  @Test
  public void repeatingTriggerFiresUntilCancelled() throws Exception {
    // The test builds its own generator, so the triggers here cannot be held up by other users of
    // the default one.
    TimeEventGenerator gen = new TimeEventGenerator(null, "test", Thread.NORM_PRIORITY);
    final Semaphore fired = new Semaphore(0);
    ScheduledTrigger t = new ScheduledTrigger(new TimeRepeat(20), new Triggerable() {
      public void trigger(Schedulable s) { fired.release(); }
    }, gen);
    t.setRunInThread(true);
    long start = System.currentTimeMillis();
    t.schedule();
    // Both permits are needed, so a trigger that fires only once blocks here until the timeout.
    assertTrue(fired.tryAcquire(2, 10, TimeUnit.SECONDS)); // fires more than once
    // Two firings, each after a 20 ms period, take about 40 ms. The bound of 35 leaves room for
    // clock granularity.
    assertTrue(System.currentTimeMillis() - start >= 35); // a period before each firing, none early
    t.cancel();
    // a one-shot trigger on the generator's thread runs once a firing in progress has ended
    final CountDownLatch ended = new CountDownLatch(1);
    ScheduledTrigger once = new ScheduledTrigger(new Schedulable() {
      // This returns now until the trigger has fired and 0 afterwards. Given 0, the trigger stops,
      // so it fires exactly once.
      public long schedule(long now) { return ended.getCount() == 0 ? 0 : now; }
    }, new Triggerable() {
      public void trigger(Schedulable s) { ended.countDown(); }
    }, gen);
    once.setRunInThread(true);
    once.schedule();
    assertTrue(ended.await(10, TimeUnit.SECONDS));
    // The one-shot trigger ended itself by returning 0, so neither trigger is left waiting.
    assertEquals(0, gen.getTriggerCount()); // the cancelled trigger waits to fire no more
  }

  @Test(expected = TimeTriggerException.class)
  public void aSchedulableWithNoTimeCannotBeScheduled() throws Exception {
    // The first schedule call already gets 0, so the null Triggerable is never reached.
    new ScheduledTrigger(new Schedulable() {
      public long schedule(long now) { return 0; }
    }, null, TimeEventGenerator.getDefault()).schedule();
  }
}
