package weblogic.t3.srvr;

import weblogic.logging.LogOutputStream;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;

/** The heap figures for the console, and a daemon that warns (and collects) when free heap runs low. */
public class MemoryManager implements Runnable {
  /**
   * At most 86400 seconds, one day; 0 means the watcher is never started.
   */
  private static final IntegerProperty intervalProp =
    new IntegerProperty("weblogic.system.memoryCheckIntervalSecs",
      "Seconds between checks of free heap; 0 disables", 60, 0, 86400);
  private static final IntegerProperty lowPercentProp =
    new IntegerProperty("weblogic.system.lowMemoryPercent",
      "Free heap (% of total) below which a warning is logged", 5, 0, 100);
  private static final LogOutputStream log = new LogOutputStream("MemoryManager");
  private static Thread watcher;

  static void declareProperties(Config config) throws ConfigurationException {
    config.addProperty(intervalProp.setPrivate(true));
    config.addProperty(lowPercentProp.setPrivate(true));
  }

  public static long getTotalMemory() {
    return Runtime.getRuntime().totalMemory();
  }

  public static long getFreeMemory() {
    return Runtime.getRuntime().freeMemory();
  }

  /** Starts the watcher once (if checks are enabled). */
  static synchronized void start() {
    // A second call leaves the running watcher alone; interval 0 at start means no watcher at all.
    if (watcher != null || intervalProp.getValue() == 0) return;
    watcher = new Thread(new MemoryManager(), "MemoryManager");
    watcher.setDaemon(true);
    watcher.start();
  }

  /** True when free heap is below percent of the total. */
  static boolean isLow(long free, long total, int percent) {
    // Multiplies rather than divides to avoid integer truncation: 4 MB free of 100 MB at 5% gives
    // 400 < 500, which is low.
    return free * 100 < total * percent;
  }

  public void run() {
    while (true) {
      try {
        // Read on every round, so a changed interval takes effect after the current sleep.
        Thread.sleep(intervalProp.getValue() * 1000L);
      } catch (InterruptedException e) {
        // An interrupt ends the watcher.
        return;
      }
      if (isLow(getFreeMemory(), getTotalMemory(), lowPercentProp.getValue())) {
        // Collects first and warns only if free heap is still low afterwards, so garbage that can
        // be reclaimed raises no warning.
        System.gc();
        long free = getFreeMemory(), total = getTotalMemory();
        if (isLow(free, total, lowPercentProp.getValue())) {
          log.warning("Low memory: " + free / 1024 + "K free of " + total / 1024 + "K");
        }
      }
    }
  }
}
