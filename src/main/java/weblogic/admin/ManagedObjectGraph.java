package weblogic.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import weblogic.common.managedobject.BaseManagedObjectDef;

/**
 * The root of the console's managed object tree (it has no object of its own; its children are
 * the top-level objects) and the tree model the selector shows. It indexes the nodes by object
 * so findNode finds the master node of an object.
 */
public class ManagedObjectGraph extends ManagedObjectNode implements TreeModel {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved once for reflective dispatch of a child refresh; a missing method fails when the
   * class loads.
   */
  static final Method REFRESH;
  static {
    try {
      REFRESH = ManagedObjectNode.class.getMethod("refreshChildren", new Class[0]);
    } catch (NoSuchMethodException e) {
      throw new NoSuchMethodError("refreshChildren");
    }
  }

  private final ConsolePanel console;
  private final Hashtable index;
  private final EventListenerList listeners = new EventListenerList();

  public ManagedObjectGraph(ConsolePanel console, int initialSize) {
    // The root has no parent and no object of its own.
    super(null, null);
    this.console = console;
    // initialSize sets only the initial capacity of the index.
    this.index = new Hashtable(initialSize);
  }

  public ConsolePanel getConsole() { return console; }

  public String toString() { return "Console"; }

  /** The node first added for the object, or null. */
  public ManagedObjectNode findNode(BaseManagedObjectDef mo) {
    // Hashtable rejects a null key, so a null object returns null before any lookup.
    return mo == null ? null : (ManagedObjectNode) index.get(mo);
  }

  void remember(ManagedObjectNode n) {
    // The first node added for an object wins; later nodes for the same object are not indexed, so
    // findNode returns the master.
    if (n.getManagedObject() != null && !index.containsKey(n.getManagedObject())) index.put(n.getManagedObject(), n);
  }

  void forget(ManagedObjectNode n) {
    // Only the indexed node removes the entry, so forgetting another node of the same object keeps
    // the master.
    if (n.getManagedObject() != null && index.get(n.getManagedObject()) == n) index.remove(n.getManagedObject());
  }

  void nodeInserted(ManagedObjectNode parent, ManagedObjectNode child, int at) {
    // The whole inserted subtree is indexed, parents before children.
    for (java.util.Enumeration e = child.preorderEnumeration(); e.hasMoreElements(); ) remember((ManagedObjectNode) e.nextElement());
    TreeModelEvent ev = new TreeModelEvent(this, parent.getPath(), new int[] { at }, new Object[] { child });
    Object[] l = listeners.getListenerList();
    // EventListenerList stores (class, listener) pairs, so the listeners are at the odd indices,
    // walked from last to first.
    for (int i = l.length - 1; i > 0; i -= 2) ((TreeModelListener) l[i]).treeNodesInserted(ev);
  }

  void nodeRemoved(ManagedObjectNode parent, ManagedObjectNode child, int at) {
    TreeModelEvent ev = new TreeModelEvent(this, parent.getPath(), new int[] { at }, new Object[] { child });
    Object[] l = listeners.getListenerList();
    for (int i = l.length - 1; i > 0; i -= 2) ((TreeModelListener) l[i]).treeNodesRemoved(ev);
  }

  /**
   * Finds (fetching sub-objects where needed) the node at path, whose first id names a top-level
   * object; null if some id is not found. Not on the AWT thread.
   */
  public ManagedObjectNode load(ManagedObjectPath path) {
    ManagedObjectNode cur = this;
    for (int i = 0; i < path.length() && cur != null; i++) {
      ManagedObjectNode next = cur.findChildById(path.getId(i));
      // The root never fetches: top-level objects must already be its children.
      if (next == null && cur != this) {
        final ManagedObjectNode parent = cur;
        try {
          final BaseManagedObjectDef[] subs = parent.fetchSubObjects();
          // The merge runs on the AWT thread, and the wait lets the lookup below see the new
          // children. invokeAndWait cannot be called from the AWT thread.
          SwingUtilities.invokeAndWait(new Runnable() { public void run() { parent.mergeChildren(subs); } });
        } catch (Exception e) {
          // Any fetch or merge failure makes the whole load return null.
          return null;
        }
        next = cur.findChildById(path.getId(i));
      }
      cur = next;
    }
    // An empty path returns null rather than the graph.
    return cur == this ? null : cur;
  }

  // TreeModel
  public javax.swing.tree.TreeNode getRoot() { return this; } // the graph is the root of its nodes and of the model
  public Object getChild(Object parent, int i) { return ((ManagedObjectNode) parent).getChildAt(i); }
  public int getChildCount(Object parent) { return ((ManagedObjectNode) parent).getChildCount(); }
  /**
   * The root is never a leaf.
   */
  public boolean isLeaf(Object node) { return node != this && !((ManagedObjectNode) node).mayHaveChildren(); }
  public int getIndexOfChild(Object parent, Object child) {
    // A null parent or child gives -1, as the TreeModel contract asks.
    return parent == null || child == null ? -1 : ((ManagedObjectNode) parent).getIndex((ManagedObjectNode) child);
  }
  /**
   * Nodes are not edited through the tree, so edits are ignored.
   */
  public void valueForPathChanged(TreePath path, Object value) { }
  public void addTreeModelListener(TreeModelListener l) { listeners.add(TreeModelListener.class, l); }
  public void removeTreeModelListener(TreeModelListener l) { listeners.remove(TreeModelListener.class, l); }
}
