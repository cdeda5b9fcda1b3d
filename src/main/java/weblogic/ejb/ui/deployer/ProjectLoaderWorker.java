package weblogic.ejb.ui.deployer;

/** Runs a WorkUnit: its loader loads the unit, then hears whether that succeeded. */
public class ProjectLoaderWorker implements Worker {
  private WorkUnit workUnit;

  /**
   * The lock is there because the unit is set on one thread while work() runs on the worker thread
   * and done() on the event thread.
   */
  public synchronized void setWorkUnit(WorkUnit workUnit) { this.workUnit = workUnit; }
  synchronized WorkUnit getWorkUnit() { return workUnit; }

  public void work() {
    // The unit is read once, so load runs against a single unit.
    WorkUnit wu = getWorkUnit();
    wu.getLoader().load(wu.getUnit());
  }

  public void done(boolean success) {
    getWorkUnit().getLoader().loadResult(success);
  }
}
