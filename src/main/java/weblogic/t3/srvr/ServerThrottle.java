package weblogic.t3.srvr;

import weblogic.kernel.ExecuteThreadManager;
import weblogic.kernel.Kernel;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;

/**
 * Holds the listen threads back while the server is overloaded: no new connection is accepted
 * while the execute queue holds the configured number of requests or more (new ones then wait
 * in the socket's accept backlog).
 */
public class ServerThrottle {
  private static final IntegerProperty maxQueueProp =
    new IntegerProperty("weblogic.system.acceptThrottleQueueDepth",
      "Execute queue depth at which new connections wait to be accepted; 0 disables", 0, 0, Integer.MAX_VALUE);
  private static final ServerThrottle theOne = new ServerThrottle();

  static void declareProperties(Config config) throws ConfigurationException {
    config.addProperty(maxQueueProp);
  }

  public static ServerThrottle theOne() {
    return theOne;
  }

  /** Returns once the queue is below the limit (at once when the throttle is off). */
  public void waitForAccept() {
    // The limit is read on each call, so a changed value applies from the next accept.
    int max = maxQueueProp.getValue();
    if (max <= 0) return;
    ExecuteThreadManager q = Kernel.getExecuteThreadManager();
    // Polls every 50 ms. With a limit of 10, the listen thread stays here until the queue holds 9
    // or fewer.
    try {
      while (q.getExecuteQueueDepth() >= max) Thread.sleep(50);
    } catch (InterruptedException e) {
      // accept now; the caller decides what an interrupt means
    }
  }
}
