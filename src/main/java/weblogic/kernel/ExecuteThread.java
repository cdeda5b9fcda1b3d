package weblogic.kernel;

import weblogic.common.internal.LogOutputStream;

/**
 * A pool thread: takes requests from its manager's queue and runs them until the manager shuts
 * down. A request that throws is logged; the thread goes on. The thread's storage (user,
 * transaction, caller) is reset after each request so none of it leaks into the next one.
 */
public class ExecuteThread extends AuditableThread {
  private final ExecuteThreadManager manager;

  ExecuteThread(ExecuteThreadManager manager, ThreadGroup group, String name) {
    super(group, name);
    this.manager = manager;
    // Daemon, so idle pool threads never keep the JVM from exiting.
    setDaemon(true);
  }

  public void run() {
    ExecuteRequest r;
    // A null from take means shutdown or interrupt: the thread ends.
    while ((r = manager.take()) != null) {
      try {
        r.execute(this);
      } catch (Throwable t) {
        LogOutputStream log = manager.getLog();
        if (log != null) log.error("Exception in execute request " + r, t);
        // ThreadDeath is logged like any failure but rethrown so the thread really stops; finally
        // still resets storage.
        if (t instanceof ThreadDeath) throw (ThreadDeath) t;
      } finally {
        getStorage().reset();
      }
    }
  }
}
