package weblogic.ejb.internal;

import java.io.File;

import weblogic.logging.LogOutputStream;

/**
 * Deletes the passivated stateful session beans in a swap directory that have not been touched
 * for longer than the idle timeout (their clients are gone); runs as a daemon thread.
 */
public final class StatefulSessionSweeper implements Runnable {
  private final long idleTimeoutMS;
  private final File swapDir;
  private final LogOutputStream log;

  public StatefulSessionSweeper(long idleTimeoutMS, File swapDir, LogOutputStream log) {
    this.idleTimeoutMS = idleTimeoutMS;
    this.swapDir = swapDir;
    this.log = log;
    // A timeout of zero or less, or no directory, starts no thread.
    if (idleTimeoutMS > 0 && swapDir != null) {
      Thread t = new Thread(this, "StatefulSessionSweeper " + swapDir);
      t.setDaemon(true);
      t.start();
    }
  }

  public void run() {
    while (true) {
      try {
        // A sweep runs once per timeout, so a file can live nearly twice the timeout. Example:
        // with a 30-minute timeout, a file written just after a sweep is under 30 minutes old at
        // the next sweep and is removed at the one after, about 60 minutes later.
        Thread.sleep(idleTimeoutMS);
      } catch (InterruptedException e) {
        // Interrupting the thread ends the sweeper for good.
        return;
      }
      sweep(System.currentTimeMillis());
    }
  }

  /** Deletes the swap files older than the timeout at time now; returns how many. */
  public int sweep(long now) {
    File[] files = swapDir.listFiles();
    int n = 0;
    for (int i = 0; files != null && i < files.length; i++) {
      // Only plain files strictly older than the timeout are removed. A failed delete is not
      // counted, and the file is tried again at the next sweep.
      if (files[i].isFile() && now - files[i].lastModified() > idleTimeoutMS && files[i].delete()) n++;
    }
    if (n > 0 && log != null) log.info("Removed " + n + " timed-out passivated sessions from " + swapDir);
    return n;
  }
}
