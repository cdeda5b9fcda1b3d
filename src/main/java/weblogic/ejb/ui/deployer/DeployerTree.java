package weblogic.ejb.ui.deployer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import weblogic.ejb.ui.common.BasicTreeNode;

/** The tree of project roots, projects and beans. */
public class DeployerTree extends JTree {
  public DeployerTree(TreeNode root) {
    super(new DefaultTreeModel(root));
  }

  public DefaultTreeModel getTreeModel() { return (DefaultTreeModel) getModel(); }

  public void openNode(BasicTreeNode node) {
    // getPath runs from the root to the node, so each ancestor is expanded too.
    expandPath(new TreePath(node.getPath()));
  }

  public void selectNode(BasicTreeNode node) {
    // The selection is set first, then the same path is scrolled into view.
    TreePath p = new TreePath(node.getPath());
    setSelectionPath(p);
    scrollPathToVisible(p);
  }
}
