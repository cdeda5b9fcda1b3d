package weblogic.kernel;

import static org.junit.Assert.*;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecuteThreadManagerTest {
  @Test
  public void requestsRunOnExecuteThreadsAndSurviveFailures() throws Exception {
    // One thread, so the failing first request must leave it alive for the second. Thread names
    // are the prefix plus "-" and an index from 0.
    ExecuteThreadManager m = new ExecuteThreadManager(null, "test group", "TestThread", 1);
    final BlockingQueue ran = new ArrayBlockingQueue(5);
    m.execute(new ExecuteRequest() {
      public void execute(ExecuteThread t) throws Exception { throw new Exception("boom"); }
    });
    m.execute(new ExecuteRequest() {
      public void execute(ExecuteThread t) { ran.add(t.getName()); }
    });
    assertEquals("TestThread-0", ran.poll(5, TimeUnit.SECONDS));
    // Both requests count as departures, the failed one included.
    assertEquals(2, m.getExecuteQueueDepartures());
    m.shutdown();
  }

  @Test
  public void disabledManagerHoldsRequestsUntilEnabled() throws Exception {
    ExecuteThreadManager m = new ExecuteThreadManager(null, "test group", "T", 2);
    final BlockingQueue ran = new ArrayBlockingQueue(5);
    // While disabled, requests are queued and not run.
    m.disable();
    m.execute(new ExecuteRequest() {
      public void execute(ExecuteThread t) { ran.add("done"); }
    });
    assertNull(ran.poll(200, TimeUnit.MILLISECONDS));
    // The request is still waiting in the queue.
    assertEquals(1, m.getExecuteQueueDepth());
    m.enable();
    assertEquals("done", ran.poll(5, TimeUnit.SECONDS));
    m.shutdown();
  }
}
