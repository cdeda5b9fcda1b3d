package weblogic.ejb.ui.common;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node with an editor component (shown beside the tree when the node is selected) and
 * the menu and tool bar entries it offers while selected.
 */
public class BasicTreeNode extends DefaultMutableTreeNode {
  private Component component;

  public BasicTreeNode(Object userObject) { super(userObject); }

  public Component getComponent() { return component; }
  public void setComponent(Component c) { component = c; }

  /**
   * Both hooks are empty by default; a node contributes entries only by overriding them.
   */
  public void setupMenu(Menu menu) { }
  public void setupToolBar(ToolBar toolBar) { }
}
