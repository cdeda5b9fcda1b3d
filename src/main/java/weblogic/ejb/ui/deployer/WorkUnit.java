package weblogic.ejb.ui.deployer;

/** What a loader is to load (a jar File or saved Properties) with the loader that loads it. */
public class WorkUnit {
  private final ProjectLoader loader;
  private final Object unit;

  /**
   * The unit is passed to the loader's load as is; the loader checks its type.
   */
  public WorkUnit(ProjectLoader loader, Object unit) {
    this.loader = loader;
    this.unit = unit;
  }

  public ProjectLoader getLoader() { return loader; }
  public Object getUnit() { return unit; }
}
