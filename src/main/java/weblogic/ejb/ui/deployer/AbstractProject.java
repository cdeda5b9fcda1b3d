package weblogic.ejb.ui.deployer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import weblogic.ejb.ui.common.DeploymentUnitAdapter;

/**
 * A project of the deployer: a jar, its deployment unit, and a home directory under the
 * deployer's home (HOME/projectRootName/name) whose "work" folder holds the jar's files.
 * Changes of name, jar and modified state go to property change listeners.
 */
public abstract class AbstractProject implements Project {
  protected DeployerFrame deployerFrame;
  protected File home;
  protected File destDir;
  private String name;
  private File jarFile;
  private boolean modified;
  private DeploymentUnitAdapter deploymentUnitAdapter;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

  /** deployerFrame may be null (no user interface): the home is then DeployerFrame.defaultHome(). */
  protected AbstractProject(DeployerFrame deployerFrame, String name, DeploymentUnitAdapter dua) {
    // Example: base ~/.ejbdeployer, root name "deployer" and name "Beans" give the work area
    // ~/.ejbdeployer/deployer/Beans/work.
    this.deployerFrame = deployerFrame;
    this.name = name;
    this.deploymentUnitAdapter = dua;
    File base = deployerFrame != null ? deployerFrame.getHome() : DeployerFrame.defaultHome();
    // getProjectRootName runs while the superclass constructor is still executing, before subclass
    // fields are set, so it must not depend on them.
    home = new File(new File(base, getProjectRootName()), name);
    destDir = new File(home, "work");
    destDir.mkdirs();
  }

  /** The folder under the deployer's home that holds this kind of project. */
  public abstract String getProjectRootName();
  public abstract void save() throws IOException;
  public abstract void close() throws IOException;

  public String getName() { return name; }

  public void setName(String name) {
    String old = this.name;
    // Renaming does not move home or destDir; they keep the constructor's name.
    this.name = name;
    firePropertyChange("name", old, name);
  }

  public File getDestDir() { return destDir; }

  /** The jar the project saves to: as set, else the deployment unit's jar file name. */
  public File getJarFile() {
    // An explicitly set jar wins over the deployment unit's jar file name.
    if (jarFile != null) return jarFile;
    String n = deploymentUnitAdapter == null ? null : deploymentUnitAdapter.getJarFileName();
    return n == null ? null : new File(n);
  }

  public void setJarFile(File f) {
    File old = getJarFile();
    jarFile = f;
    // The deployment unit is updated too, so a later getJarFile agrees even without the field.
    if (deploymentUnitAdapter != null) deploymentUnitAdapter.setJarFileName(f.getAbsolutePath());
    firePropertyChange("jarFile", old, f);
  }

  public boolean isModified() { return modified; }

  public void setModified(boolean modified) {
    boolean old = this.modified;
    this.modified = modified;
    // PropertyChangeSupport fires nothing when the old and new values are equal, so setting the
    // same state again notifies no one.
    firePropertyChange("modified", Boolean.valueOf(old), Boolean.valueOf(modified));
  }

  public boolean testCanModify() { return true; }

  public DeploymentUnitAdapter getDeploymentUnitAdapter() { return deploymentUnitAdapter; }
  /**
   * Fires no property change; listeners learn of a new unit only through other events.
   */
  public void setDeploymentUnitAdapter(DeploymentUnitAdapter dua) { deploymentUnitAdapter = dua; }

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  protected void firePropertyChange(String property, Object oldValue, Object newValue) {
    changes.firePropertyChange(property, oldValue, newValue);
  }

  public String toString() { return name; }
}
