package weblogic.ejb.ui.deployer;

/** A jar opened for deployment, in the tree. */
public class DeployerProjectNode extends AbstractEJBJarProjectNode {
  public DeployerProjectNode(DeployerFrame deployerFrame, DeployerProject project, DeployerTree deployerTree) {
    super(deployerFrame, project, deployerTree);
  }

  /**
   * The cast holds because the constructor only accepts a DeployerProject.
   */
  public DeployerProject getDeployerProject() { return (DeployerProject) project; }
}
