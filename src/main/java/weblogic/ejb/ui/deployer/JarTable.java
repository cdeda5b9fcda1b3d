package weblogic.ejb.ui.deployer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The table a project root shows: one row per project (name, jar file, modified). Projects are
 * added to and removed from the root through it, which keeps tree and table in step; a double
 * click selects the project in the tree.
 */
public class JarTable extends JTable {
  private final DeployerTree tree;
  private final AbstractProjectRootNode root;
  private final AbstractTableModel model;

  public JarTable(DeployerFrame frame, DeployerTree tree, final AbstractProjectRootNode root) {
    this.tree = tree;
    this.root = root;
    model = new AbstractTableModel() {
      final String[] cols = { "Project", "Jar file", "Modified" };
      // Rows are read live from the root, so every change to the root must be followed by
      // fireTableDataChanged.
      public int getRowCount() { return root.getProjectNodeCount(); }
      public int getColumnCount() { return cols.length; }
      public String getColumnName(int c) { return cols[c]; }
      public Object getValueAt(int r, int c) {
        AbstractProject p = root.getProjectAt(r);
        if (c == 0) return p.getName();
        if (c == 1) {
          File f = p.getJarFile();
          // A project without a jar shows an empty cell rather than a path.
          return f == null ? "" : f.getAbsolutePath();
        }
        return p.isModified() ? "yes" : "";
      }
    };
    setModel(model);
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The first click of a double click has already selected the row. r is -1 when nothing is
        // selected.
        int r = getSelectedRow();
        if (e.getClickCount() == 2 && r >= 0) JarTable.this.tree.selectNode(JarTable.this.root.getProjectNodeAt(r));
      }
    });
  }

  public void addChild(AbstractProjectNode node) {
    // The node is added before the tree is told, because the event needs its index in the root.
    root.add(node);
    tree.getTreeModel().nodesWereInserted(root, new int[] { root.getIndex(node) });
    model.fireTableDataChanged();
  }

  public void removeChild(AbstractProjectNode node) {
    // The index is taken before removal; nodesWereRemoved needs the old index. A node that is not
    // a child is ignored.
    int i = root.getIndex(node);
    if (i < 0) return;
    root.remove(i);
    tree.getTreeModel().nodesWereRemoved(root, new int[] { i }, new Object[] { node });
    model.fireTableDataChanged();
  }

  /** Redisplays the rows (a project's name or state changed). */
  public void update() { model.fireTableDataChanged(); }
}
