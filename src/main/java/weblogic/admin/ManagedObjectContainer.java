package weblogic.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.naming.Context;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeNode;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.gui.ConnectInfo;
import weblogic.ui.impl.ErrorBox;
import weblogic.ui.jfc.JfcPanel;
import weblogic.utils.ArrayUtils;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

/**
 * The display of one managed object as pages: "Properties" (a table of the object's properties,
 * refreshed at the console's property update interval), "SubObjects" (their names) and, for the
 * console's own object, "MessageDef" (its messages). A settable property is changed in the table
 * (a check box, or an entry field), a command runs from its button after its arguments are asked
 * for; the server takes them as the connected user.
 */
public class ManagedObjectContainer extends JfcPanel implements ManagedObjectContainerDef, ActionListener {
  private static final long serialVersionUID = 1L;
  /**
   * The work dispatcher calls these methods by reflection. Renaming fetchProperties or
   * setProperty, or changing their parameters, fails when the class loads.
   */
  private static final Method FETCH, SET;
  static {
    try { FETCH = ManagedObjectContainer.class.getMethod("fetchProperties", new Class[0]);
      SET = ManagedObjectContainer.class.getMethod("setProperty", new Class[] { Object[].class }); }
    catch (NoSuchMethodException e) { throw new NoSuchMethodError(e.getMessage()); }
  }
  private final JTabbedPane pages = new JTabbedPane();
  /**
   * Only the value column is editable, and only for a row whose property is settable.
   */
  private final DefaultTableModel props = new DefaultTableModel(new Object[] { "Property", "Value" }, 0) {
    private static final long serialVersionUID = 1L;
    public boolean isCellEditable(int r, int c) { return c == 1 && settable(r) != null; }
  };
  /**
   * Replaced only on the AWT thread, together with the rows, so row r and shown[r] belong to the
   * same fetch.
   */
  private BaseManagedPropertyDef[] shown; // the properties of the rows
  /**
   * Separate instances, so the button painted for other rows is not the one being edited.
   */
  private final CommandCell commandLook = new CommandCell(), commandRun = new CommandCell();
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
    // The console's own object also gets a messages page, added first.
    if (mo instanceof ConsoleManagedObject) {
      JTextArea text = new JTextArea(((ConsoleManagedObject) mo).getMessages());
      text.setEditable(false);
      pages.addTab("MessageDef", new JScrollPane(text));
    }
    // Only a ManagedObjectDef gets the properties and sub-objects pages and the periodic refresh.
    if (mo instanceof ManagedObjectDef) {
      JTable table = new JTable(props) {
        private static final long serialVersionUID = 1L;
        public TableCellRenderer getCellRenderer(int r, int c) {
          Object o = c == 1 ? cell(this, r, false) : null;
          return o != null ? (TableCellRenderer) o : super.getCellRenderer(r, c);
        }
        public TableCellEditor getCellEditor(int r, int c) {
          // Editing is still limited to the value column by isCellEditable.
          Object o = cell(this, r, true);
          return o != null ? (TableCellEditor) o : super.getCellEditor(r, c);
        }
        // The model is not written here. The value goes to the server, and the next fetch shows
        // what it took.
        public void setValueAt(Object v, int r, int c) { // an edit: the next fetch shows what the server took
          // settable(r) is not null here because isCellEditable allowed the edit.
          Object[] pv = { settable(r), v };
          // With a console the remote call runs on the dispatcher, off the AWT thread. Without one
          // it runs on the calling thread.
          if (console == null) setProperty(pv); else console.getWorkDispatcher().submitWork(ManagedObjectContainer.this, SET, pv);
        }
      };
      JScrollPane sp = new JScrollPane(table);
      if (console != null) sp.setPreferredSize(new Dimension(console.getPreferredScrollMOCollectionWidth(),
          console.getPreferredScrollMOCollectionHeight()));
      pages.addTab("Properties", sp);
      pages.addTab("SubObjects", new JScrollPane(new JList(new SubObjectList(node))));
      // The first values are read at once; the timer then refreshes them at the console's
      // interval.
      fetchProperties();
      if (console != null) {
        // The Swing timer calls actionPerformed on the AWT thread, which only hands the fetch to
        // the dispatcher.
        timer = new Timer(console.getPropertyUpdateInterval(), this);
        timer.start();
      }
    }
  }

  public void rePopulate() {
    // The old timer must stop before populate starts a new one, or both would keep fetching.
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
    // The exception uses the key "NoPage" with the page name as its argument.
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
    final BaseManagedPropertyDef[] p;
    try {
      p = ((ManagedObjectDef) mo).getManagedProperties();
      // A null property list gives an empty table.
      rows = new Object[p == null ? 0 : p.length][];
      for (int i = 0; i < rows.length; i++) {
        rows[i] = p[i] instanceof ManagedPropertyDef
            ? new Object[] { ((ManagedPropertyDef) p[i]).getName(), ((ManagedPropertyDef) p[i]).getValue() }
            : new Object[] { p[i].getId(), "" };
        if (rows[i][1] instanceof Object[]) rows[i][1] = ArrayUtils.toString((Object[]) rows[i][1]); // a list as its items
      }
    } catch (Exception e) {
      // A failed read leaves the table as it was; the next timer tick tries again.
      return;
    }
    // The model may be changed only on the AWT thread. The rows and shown are swapped there in one
    // step.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        shown = p;
        props.setRowCount(rows.length);
        for (int i = 0; i < rows.length; i++) {
          props.setValueAt(rows[i][0], i, 0);
          props.setValueAt(rows[i][1], i, 1);
        }
      }
    });
  }

  /** The property of row r if it can be set (or run, a command) from the table, else null. */
  ManagedProperty settable(int r) {
    // A row beyond shown, for example while a new fetch is being applied, has no property.
    Object p = shown != null && r < shown.length ? shown[r] : null;
    return p instanceof ManagedProperty && ((ManagedProperty) p).isSettable() ? (ManagedProperty) p : null;
  }

  /** Row r's value cell, shown (edit false) or edited, when not as text: a command's button, a settable flag's check box. */
  private Object cell(JTable t, int r, boolean edit) {
    ManagedProperty p = settable(r);
    // A command button is checked before the Boolean case, so a command is never shown as a check
    // box.
    if (p != null && DisplayTypeDictionary.button.equals(p.getDefaultDisplayType())) return edit ? commandRun : commandLook;
    if (p != null && p.getValue() instanceof Boolean) return edit ? (Object) t.getDefaultEditor(Boolean.class) : t.getDefaultRenderer(Boolean.class);
    return null;
  }

  /**
   * Sets property pv[0] to pv[1] (an entry field's text is made a number if the property holds one),
   * or runs it, a command, with the arguments it holds, as the user asks for them, on this node's
   * server as the user connected to it; an error is shown in a box.
   */
  public void setProperty(Object[] pv) {
    ManagedProperty p = (ManagedProperty) pv[0];
    Object v = pv[1], a = p.getValue();
    try {
      // Text for an Integer property is trimmed and parsed, so "12 " gives 12. Text that is not a
      // number goes to the error box.
      if (a instanceof Integer) v = Integer.valueOf(String.valueOf(v).trim());
      // A command's value holds its argument descriptors, either a single one or an array.
      if (a instanceof InfoManagedProperty || a instanceof InfoManagedProperty[]) {
        Object[] args = a instanceof Object[] ? (Object[]) a : new Object[] { a };
        CommandComposer cc = new CommandComposer(console, args, null, I18nString.create(p.getName(), p.getDefaultDisplayName()));
        String bad = cc.getCommandArgs();
        // If the user cancels the dialog, nothing is sent and no refetch happens, because the
        // return skips the final fetch.
        if (cc.getCommand() == null) return;
        // Invalid arguments are reported through the error box.
        if (bad != null) throw new NumberFormatException(bad);
        for (int i = 0; i < args.length; i++) {
          InfoManagedProperty arg = (InfoManagedProperty) args[i];
          args[i] = new InfoManagedProperty(arg.getInfo(), cc.getArg(arg.getName()));
        }
        // The value keeps its original form: an array for an array, a single descriptor for a
        // single one.
        v = a instanceof Object[] ? args : args[0];
      }
      ConnectInfo ci = null;
      // Uses the connect info of the nearest ancestor that has one, since sub-objects share their
      // parent's connection.
      for (TreeNode n = node; ci == null && n instanceof ManagedObjectNode; n = n.getParent()) ci = ((ManagedObjectNode) n).getConnectInfo();
      Context login = ci == null ? null : ci.login();
      try {
        ((ManagedObjectDef) node.getManagedObject()).setManagedPropertyValue(p.getId(), v);
      } finally {
        // The login is closed whether or not the set succeeds.
        if (login != null) login.close();
      }
    } catch (Exception e) {
      ErrorBox box = new ErrorBox(console.getDialogParent());
      box.setErrorMessage(p.getDefaultDisplayName() + ": " + e);
      box.post(null, true);
    }
    // Runs after both success and failure, so the table shows the server's current value.
    fetchProperties();
  }

  /** A command's cell: a button with its label; pressed, it ends the edit, which runs the command. */
  class CommandCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {
    private static final long serialVersionUID = 1L;
    private final JButton button = new JButton();
    private Object value;
    CommandCell() { button.addActionListener(this); }
    public Component getTableCellRendererComponent(JTable t, Object v, boolean selected, boolean focus, int r, int c) {
      // This cell is used only for command rows, so settable(r) is not null here.
      button.setText(settable(r).getDefaultDisplayName());
      return button;
    }
    public Component getTableCellEditorComponent(JTable t, Object v, boolean selected, int r, int c) {
      // The value is passed back unchanged; ending the edit calls setValueAt, which runs the
      // command.
      value = v;
      return getTableCellRendererComponent(t, v, selected, true, r, c);
    }
    public Object getCellEditorValue() { return value; }
    /**
     * Stopping the edit makes the table call setValueAt with getCellEditorValue.
     */
    public void actionPerformed(ActionEvent e) { fireEditingStopped(); }
  }

  /** The node's children as a live list. */
  static class SubObjectList extends javax.swing.AbstractListModel implements javax.swing.event.TreeModelListener {
    private static final long serialVersionUID = 1L;
    private final ManagedObjectNode node;
    SubObjectList(ManagedObjectNode node) {
      this.node = node;
      ManagedObjectGraph g = node.getGraph();
      // A node outside a graph gets no updates. The listener hears the whole graph, and changed()
      // filters for this node.
      if (g != null) g.addTreeModelListener(this);
    }
    public int getSize() { return node.getChildCount(); }
    public Object getElementAt(int i) { return node.getChildAt(i); }
    private void changed(javax.swing.event.TreeModelEvent e) {
      // The whole list is reported as changed; Integer.MAX_VALUE as the end covers any size.
      if (e.getTreePath().getLastPathComponent() == node) fireContentsChanged(this, 0, Integer.MAX_VALUE);
    }
    public void treeNodesChanged(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeNodesInserted(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) { changed(e); }
    public void treeStructureChanged(javax.swing.event.TreeModelEvent e) { changed(e); }
  }
}
