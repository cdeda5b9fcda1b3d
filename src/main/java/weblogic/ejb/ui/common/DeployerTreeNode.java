package weblogic.ejb.ui.common;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** A node of the deployer's tree: knows its frame and tree, and tells the tree when it changed. */
public class DeployerTreeNode extends BasicTreeNode {
  protected JFrame frame;
  protected JTree tree;

  public DeployerTreeNode(Object userObject, JFrame frame, JTree tree) {
    super(userObject);
    this.frame = frame;
    this.tree = tree;
  }

  /** Redisplays this node (its label may have changed). */
  public void update() {
    // With no tree, or a model other than DefaultTreeModel, nothing is redisplayed.
    if (tree != null && tree.getModel() instanceof DefaultTreeModel) ((DefaultTreeModel) tree.getModel()).nodeChanged(this);
  }

  /** Redisplays this node's children after they were replaced. */
  public void updateStructure() {
    // Use this rather than update after adding or removing children; nodeChanged only refreshes
    // this node's own label.
    if (tree != null && tree.getModel() instanceof DefaultTreeModel) ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(this);
  }
}
