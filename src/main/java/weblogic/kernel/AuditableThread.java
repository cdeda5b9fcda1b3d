package weblogic.kernel;

import weblogic.common.internal.ThreadStorage;

/** A thread that carries its own thread-local storage instead of a lookup by thread. */
public class AuditableThread extends Thread {
  /**
   * Both storages are made on first use and belong to this thread alone.
   */
  private ThreadStorage storage;
  private SafeThreadLocal.ThreadStorage threadStorage;

  public AuditableThread(ThreadGroup group, String name) {
    super(group, name);
  }

  /** The storage ThreadStorage.current() answers on this thread. */
  public final ThreadStorage getStorage() {
    if (storage == null) storage = new ThreadStorage();
    return storage;
  }

  /** The slots of the SafeThreadLocals on this thread. */
  final SafeThreadLocal.ThreadStorage getThreadStorage() {
    if (threadStorage == null) threadStorage = new SafeThreadLocal.ThreadStorage();
    return threadStorage;
  }
}
