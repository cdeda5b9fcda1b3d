package weblogic.time.common.internal;

import static org.junit.Assert.*;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import weblogic.time.common.Schedulable;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;

public class TimeEventGeneratorTest {
  @Test
  public void repeatingTriggerFiresUntilCancelled() throws Exception {
    final BlockingQueue fired = new ArrayBlockingQueue(100);
    ScheduledTrigger t = new ScheduledTrigger(new TimeRepeat(20), new Triggerable() {
      public void trigger(Schedulable s) { fired.add(Long.valueOf(System.currentTimeMillis())); }
    }, TimeEventGenerator.getDefault());
    t.setDaemon(true);
    t.schedule();
    long first = ((Long) fired.poll(5, TimeUnit.SECONDS)).longValue();
    long second = ((Long) fired.poll(5, TimeUnit.SECONDS)).longValue();
    assertTrue(second - first >= 15);
    t.cancel();
    Thread.sleep(100);
    fired.clear();
    assertNull(fired.poll(200, TimeUnit.MILLISECONDS));
  }

  @Test(expected = TimeTriggerException.class)
  public void aSchedulableWithNoTimeCannotBeScheduled() throws Exception {
    new ScheduledTrigger(new Schedulable() {
      public long schedule(long now) { return 0; }
    }, null, TimeEventGenerator.getDefault()).schedule();
  }
}
