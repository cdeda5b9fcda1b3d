package weblogic.t3.srvr;

import weblogic.logging.LogOutputStream;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;

/** A daemon that closes client contexts left unused longer than the idle limit. */
public class Scavenger implements Runnable {
  /**
   * Read from the configuration at construction, so an interval of 0 never starts the scavenger
   * thread.
   */
  private static final IntegerProperty intervalProp =
    new IntegerProperty("weblogic.system.scavengeIntervalSecs",
      "Seconds between scans for abandoned client contexts; 0 disables", 300, 0, 86400);
  private static final IntegerProperty idleProp =
    new IntegerProperty("weblogic.system.clientContextIdleSecs",
      "Seconds a client context may stay unused before it is closed", 3600, 1, Integer.MAX_VALUE);
  private final LogOutputStream log = new LogOutputStream("Scavenger");

  static void declareProperties(Config config) throws ConfigurationException {
    config.addProperty(intervalProp.setPrivate(true));
    config.addProperty(idleProp.setPrivate(true));
  }

  public Scavenger() {
    // The daemon flag keeps the scavenger from holding the JVM open at exit.
    if (intervalProp.getValue() > 0) {
      Thread t = new Thread(this, "Scavenger");
      t.setDaemon(true);
      t.start();
    }
  }

  public void run() {
    while (true) {
      try {
        // The first scan comes one full interval after start, not at once.
        Thread.sleep(intervalProp.getValue() * 1000L);
      } catch (InterruptedException e) {
        // An interrupt ends the scavenger for good.
        return;
      }
      // The 1000L keeps the product in long, because Integer.MAX_VALUE seconds times 1000 would
      // overflow int.
      int n = ClientContext.scavenge(idleProp.getValue() * 1000L);
      if (n > 0) log.info("Closed " + n + " unused client context(s)");
    }
  }
}
