package weblogic.ejb.ui.deployer;

/** Loads projects on a worker thread: load(unit) does the work, loadResult reports how it went. */
public interface ProjectLoader {
  /**
   * load runs on a worker thread; loadResult then runs on the event thread.
   */
  void load(Object loaderWorkUnit);
  void loadResult(boolean success);
}
