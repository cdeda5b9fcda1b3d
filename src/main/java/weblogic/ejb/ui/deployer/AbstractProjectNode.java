package weblogic.ejb.ui.deployer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import weblogic.ejb.ui.common.DeployerTreeNode;

/** A project in the tree: labelled with its name (a trailing '*' while modified), kept up to date. */
public abstract class AbstractProjectNode extends DeployerTreeNode implements PropertyChangeListener {
  protected DeployerFrame deployerFrame;
  protected Deployer deployer;
  protected DeployerTree deployerTree;
  protected AbstractProject project;

  protected AbstractProjectNode(DeployerFrame deployerFrame, AbstractProject project, DeployerTree deployerTree) {
    // project must not be null; its name is read before the fields are set.
    super(project.getName(), deployerFrame, deployerTree);
    this.deployerFrame = deployerFrame;
    // The same frame, seen only through the Deployer interface.
    this.deployer = deployerFrame;
    this.deployerTree = deployerTree;
    this.project = project;
    project.addPropertyChangeListener(this);
  }

  public AbstractProject getProject() { return project; }

  public String toString() {
    // The label always comes from the project, so it follows renames and saves without storing the
    // text.
    return project.getName() + (project.isModified() ? " *" : "");
  }

  public void propertyChange(PropertyChangeEvent e) {
    // Projects may fire from worker threads; tree updates are moved onto the event dispatch
    // thread.
    if (SwingUtilities.isEventDispatchThread()) update();
    else SwingUtilities.invokeLater(new Runnable() { public void run() { update(); } });
  }

  public void update() {
    super.update();
    if (deployerFrame != null) deployerFrame.projectChanged(this);
  }
}
