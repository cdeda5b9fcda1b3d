package weblogic.admin;

/** Told which ancestor path failed when a managed object path is loaded. */
public interface ManagedObjectPathListener {
  /**
   * path is an ancestor path of the one being loaded.
   */
  void setFailedPath(ManagedObjectPath path);
}
