package weblogic.ejb.ui.deployer;

/** A piece of background work run by the WorkerDialog: work() on a worker thread, then done() on the event thread. */
public interface Worker {
  /**
   * Any Throwable thrown here is reported, and done then receives false.
   */
  void work() throws Exception;
  void done(boolean success);
}
