package weblogic.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.ui.jfc.JfcPanel;
import weblogic.utils.ArrayUtils;
import weblogic.utils.ObjectNotFoundException;

/**
 * The display of one managed object as pages: "Properties" (a table of the object's properties,
 * refreshed at the console's property update interval), "SubObjects" (their names) and, for the
 * console's own object, "MessageDef" (its messages).
 */
public class ManagedObjectContainer extends JfcPanel implements ManagedObjectContainerDef, ActionListener {
  private static final long serialVersionUID = 1L;
  private static final Method FETCH;
  static {
    try { FETCH = ManagedObjectContainer.class.getMethod("fetchProperties", new Class[0]); }
    catch (NoSuchMethodException e) { throw new NoSuchMethodError("fetchProperties"); }
  }
  private final JTabbedPane pages = new JTabbedPane();
  private final DefaultTableModel props = new DefaultTableModel(new Object[] { "Property", "Value" }, 0) {
    private static final long serialVersionUID = 1L;
    public boolean isCellEditable(int r, int c) { return false; }
  };
  private ConsolePanel console;
  private ManagedObjectNode node;
  private Timer timer;

  public ManagedObjectContainer() {
    super(new BorderLayout());
    add(pages, BorderLayout.CENTER);
  }

  public void setConsole(ConsolePanel console) { this.console = console; }

  public ManagedObjectNode getManagedObjectNode() { return node; }

  public void populate(ManagedObjectNode node) {
    this.node = node;
    BaseManagedObjectDef mo = node.getManagedObject();
    if (mo instanceof ConsoleManagedObject) {
      JTextArea text = new JTextArea(((ConsoleManagedObject) mo).getMessages());
      text.setEditable(false);
      pages.addTab("MessageDef", new JScrollPane(text));
    }
    if (mo instanceof ManagedObjectDef) {
      JTable table = new JTable(props);
      JScrollPane sp = new JScrollPane(table);
      if (console != null) sp.setPreferredSize(new Dimension(console.getPreferredScrollMOCollectionWidth(),
          console.getPreferredScrollMOCollectionHeight()));
      pages.addTab("Properties", sp);
      pages.addTab("SubObjects", new JScrollPane(new JList(new SubObjectList(node))));
      fetchProperties();
      if (console != null) {
        timer = new Timer(console.getPropertyUpdateInterval(), this);
        timer.start();
      }
    }
  }

  public void rePopulate() {
    stopGathering();
    pages.removeAll();
    props.setRowCount(0);
    populate(node);
  }

  public void stopGathering() {
    if (timer != null) timer.stop();
    timer = null;
  }

  public void setUserFocus(String pageName) throws ObjectNotFoundException {
    int i = pages.indexOfTab(pageName);
    if (i < 0) throw new ObjectNotFoundException("NoPage", "No page {0}", new Object[] { pageName });
    pages.setSelectedIndex(i);
  }

  public void actionPerformed(ActionEvent e) {
    console.getWorkDispatcher().submitWork(this, FETCH, null);
  }

  /** Reads the property values (remote calls) and shows them on the AWT thread. */
  public void fetchProperties() {
    BaseManagedObjectDef mo = node.getManagedObject();
    final Object[][] rows;
    try {
      BaseManagedPropertyDef[] p = ((ManagedObjectDef) mo).getManagedProperties();
      rows = new Object[p == null ? 0 : p.length][];
      for (int i = 0; i < rows.length; i++) {
        rows[i] = p[i] instanceof ManagedPropertyDef
            ? new Object[] { ((ManagedPropertyDef) p[i]).getName(), ((ManagedPropertyDef) p[i]).getValue() }
            : new Object[] { p[i].getId(), "" };
        if (rows[i][1] instanceof Object[]) rows[i][1] = ArrayUtils.toString((Object[]) rows[i][1]); // a list as its items
      }
    } catch (Exception e) {
      return;
    }
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        props.setRowCount(rows.length);
        for (int i = 0; i < rows.length; i++) {
          props.setValueAt(rows[i][0], i, 0);
          props.setValueAt(rows[i][1], i, 1);
        }
      }
    });
  }

  /** The node's children as a live list. */
  static class SubObjectList extends javax.swing.AbstractListModel implements javax.swing.event.TreeModelListener {
    private static final long serialVersionUID = 1L;
    private final ManagedObjectNode node;
    SubObjectList(ManagedObjectNode node) {
      this.node = node;
      ManagedObjectGraph g = node.getGraph();
      if (g != null) g.addTreeModelListener(this);
    }
    public int getSize() { return node.getChildCount(); }
    public Object getElementAt(int i) { return node.getChildAt(i); }
    private void changed(javax.swing.event.TreeModelEvent e) {
      if (e.getTreePath().getLastPathComponent() == node) fireContentsChanged(this, 0, Integer.MAX_VALUE);
    }
    public void treeNodesChanged(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeNodesInserted(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeStructureChanged(javax.swing.event.TreeModelEvent e) { changed(e); }
  }
}
