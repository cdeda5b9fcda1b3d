package weblogic.admin;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The console's tree of managed objects. Expanding a node starts the refresh of its sub-objects,
 * collapsing stops it; a double click opens the object's display. Displayed objects and cyclic
 * references are drawn in the console's colors.
 */
public class JfcOutlineSelector extends JTree implements TreeExpansionListener {
  private static final long serialVersionUID = 1L;
  private ConsolePanel console;

  public JfcOutlineSelector() {
    // The hidden root makes the top-level objects appear as roots, and the handles let them be
    // expanded.
    setRootVisible(false);
    setShowsRootHandles(true);
    addTreeExpansionListener(this);
  }

  public void setConsole(ConsolePanel c) {
    console = c;
    // The renderer reads the console on every paint, so setConsole must run before the tree is
    // shown.
    setCellRenderer(new DefaultTreeCellRenderer() {
      private static final long serialVersionUID = 1L;
      public Component getTreeCellRendererComponent(JTree t, Object v, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
        super.getTreeCellRendererComponent(t, v, sel, exp, leaf, row, focus);
        // The graph root has no object of its own and keeps the default look.
        if (v instanceof ManagedObjectNode && !(v instanceof ManagedObjectGraph)) {
          ManagedObjectNode n = (ManagedObjectNode) v;
          boolean cyclic = n.isCyclicReference();
          // Selected rows keep the selection colors. A cyclic reference takes precedence over the
          // displayed state.
          if (!sel) setForeground(cyclic ? console.getMOCyclicRefColor()
              : console.isDisplayed(n) ? console.getMODisplayedColor() : console.getMONotDisplayedColor());
          // An icon is set only when the console supplies one; otherwise the renderer's default
          // icon stays.
          if (cyclic && console.getCyclicRefMOIcon() != null) setIcon(console.getCyclicRefMOIcon());
          else if (console.getDefaultMOIcon() != null) setIcon(console.getDefaultMOIcon());
        }
        return this;
      }
    });
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Only a double click opens a display; single clicks just select.
        if (e.getClickCount() != 2) return;
        TreePath p = getPathForLocation(e.getX(), e.getY());
        if (p != null && p.getLastPathComponent() instanceof ManagedObjectNode) console.expandSubObject((ManagedObjectNode) p.getLastPathComponent());
      }
    });
  }

  /** Selects node and scrolls it into view. */
  public void setUserFocus(ManagedObjectNode node) {
    // A node without a graph is not in this tree, so there is no path to select.
    if (node == null || node.getGraph() == null) return;
    TreePath p = new TreePath(node.getPath());
    setSelectionPath(p);
    scrollPathToVisible(p);
  }

  /**
   * Every tree node, the graph included, is a ManagedObjectNode, so the cast holds.
   */
  public void treeExpanded(TreeExpansionEvent e) {
    ((ManagedObjectNode) e.getPath().getLastPathComponent()).visibilityChange(true);
  }

  public void treeCollapsed(TreeExpansionEvent e) {
    Object n = e.getPath().getLastPathComponent();
    // The root's gathering is never stopped by a collapse.
    if (!(n instanceof ManagedObjectGraph)) ((ManagedObjectNode) n).stopGathering();
  }
}
