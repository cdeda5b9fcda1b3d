package weblogic.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.NamedManagedObjectDef;
import weblogic.common.managedobject.TreeDef;
import weblogic.gui.ConnectInfo;
import weblogic.utils.InconsistentStructureException;
import weblogic.utils.ObjectNotFoundException;

/**
 * A node of the console's managed object tree. Its children are the object's sub-objects (or a
 * TreeDef's child nodes), fetched when the node becomes visible and refreshed at the console's
 * sub-object update interval until gathering stops. A node whose object already appears on an
 * ancestor is a cyclic reference to that ancestor (its master) and is never expanded.
 * Structure changes are reported to the ManagedObjectGraph at the root.
 */
public class ManagedObjectNode extends DefaultMutableTreeNode implements ActionListener {
  private static final long serialVersionUID = 1L;
  private BaseManagedObjectDef mo;
  private final ConnectInfo connectInfo;
  private boolean tenuous;
  private boolean loaded;
  /**
   * Non-null exactly while this node refreshes; only visibilityChange creates it and stopGathering
   * clears it.
   */
  private Timer refresher;

  public ManagedObjectNode(BaseManagedObjectDef mo, ConnectInfo connectInfo) {
    this.mo = mo;
    this.connectInfo = connectInfo;
  }

  public BaseManagedObjectDef getManagedObject() { return mo; }

  /** How the object was connected to, if it is a top-level object; null otherwise. */
  public ConnectInfo getConnectInfo() { return connectInfo; }

  /** A child added because it was shown, not because its parent listed it: kept on refresh. */
  public void setTenuousChild(boolean tenuous) { this.tenuous = tenuous; }

  public Object getParentRelativeId() {
    try {
      // This is a remote call, and any failure gives null, so toString and the path code never
      // throw from here.
      return mo == null ? null : mo.getParentRelativeId();
    } catch (Exception e) {
      return null;
    }
  }

  public String getLocalizedInstanceName() {
    try {
      if (mo instanceof NamedManagedObjectDef) return ((NamedManagedObjectDef) mo).getInstanceDisplayName().getLocalizedString();
      if (mo instanceof TreeDef) return ((TreeDef) mo).getNodeDisplayName().getLocalizedString();
    } catch (Exception e) { // a dead peer: fall back to the id
    }
    Object id = getParentRelativeId();
    return id == null ? "?" : id.toString();
  }

  public String toString() { return getLocalizedInstanceName(); }

  /** The nearest ancestor showing the same object, else this node. */
  public ManagedObjectNode getMasterReference() {
    for (TreeNode p = getParent(); p instanceof ManagedObjectNode; p = p.getParent()) {
      ManagedObjectNode n = (ManagedObjectNode) p;
      // A null object never matches, so a node without an object is never cyclic.
      if (mo != null && mo.equals(n.mo)) return n;
    }
    return this;
  }

  public boolean isCyclicReference() { return getMasterReference() != this; }

  /** True if node lies below this one. */
  public boolean isDescendant(ManagedObjectNode node) {
    // isNodeDescendant also counts this node itself, which is excluded here.
    return node != this && isNodeDescendant(node);
  }

  /**
   * The inherited method throws NoSuchElementException when there are no children; this one
   * returns null instead.
   */
  public TreeNode getFirstChild() { return getChildCount() == 0 ? null : super.getFirstChild(); }

  public ManagedObjectNode getChild(int index) throws ObjectNotFoundException {
    if (index < 0 || index >= getChildCount())
      throw new ObjectNotFoundException("NoChild", "No child at {0}", new Object[] { new Integer(index) });
    return (ManagedObjectNode) getChildAt(index);
  }

  /** True if the object can have sub-objects and they are not known to be none. */
  public boolean mayHaveChildren() {
    // Before the first merge this is a guess from the object's type; afterwards it is the actual
    // child count.
    return loaded ? getChildCount() > 0 : (mo instanceof ManagedObjectDef || mo instanceof TreeDef) && !isCyclicReference();
  }

  /** Adds child before the sibling given (at the end if null). */
  public void addNode(ManagedObjectNode child, ManagedObjectNode before) throws InconsistentStructureException {
    if (child.getParent() != null) throw new InconsistentStructureException("node already has a parent");
    // Refuses this node or one of its ancestors, which would make the tree contain a cycle.
    if (child == this || child.isNodeDescendant(this)) throw new InconsistentStructureException("node would contain itself");
    // getIndex gives -1 when before is not a child; the next line rejects that.
    int at = before == null ? getChildCount() : getIndex(before);
    if (at < 0) throw new InconsistentStructureException("sibling is not a child");
    insert(child, at);
    ManagedObjectGraph g = getGraph();
    if (g != null) g.nodeInserted(this, child, at);
  }

  /** Removes child; its subtree stops gathering. quiet: no tree event is sent. */
  public void removeNode(ManagedObjectNode child, boolean quiet) throws ObjectNotFoundException {
    int at = getIndex(child);
    if (at < 0) throw new ObjectNotFoundException("NotAChild", "{0} is not a child", new Object[] { child });
    ManagedObjectGraph g = getGraph();
    // Every node of the subtree, the child included, stops its timer and is dropped from the graph
    // before the child is detached.
    for (java.util.Enumeration e = child.preorderEnumeration(); e.hasMoreElements(); ) {
      ManagedObjectNode n = (ManagedObjectNode) e.nextElement();
      n.stopGathering();
      if (g != null) g.forget(n);
    }
    remove(at);
    // at is the index the child had before removal, as the tree event needs.
    if (g != null && !quiet) g.nodeRemoved(this, child, at);
  }

  ManagedObjectGraph getGraph() {
    TreeNode r = getRoot();
    return r instanceof ManagedObjectGraph ? (ManagedObjectGraph) r : null;
  }

  /** Shown (expanded into view) or hidden: starts or stops the refresh of the sub-objects. */
  public void visibilityChange(boolean visible) {
    // Hidden, cyclic and leaf-type nodes never refresh; hiding also stops a running timer.
    if (!visible || isCyclicReference() || !(mo instanceof ManagedObjectDef || mo instanceof TreeDef)) {
      stopGathering();
      return;
    }
    ManagedObjectGraph g = getGraph();
    // A detached node never starts a timer, and a running timer is kept, so repeated shows start
    // only one.
    if (g == null || refresher != null) return;
    refresher = new Timer(g.getConsole().getSubObjectUpdateInterval(), this);
    // The first fetch starts at once; later ones follow at the interval.
    refresher.setInitialDelay(0);
    refresher.start();
  }

  public void stopGathering() {
    if (refresher != null) {
      refresher.stop();
      refresher = null;
    }
  }

  /** Timer tick (AWT thread): fetch the sub-objects off it. */
  public void actionPerformed(ActionEvent e) {
    ManagedObjectGraph g = getGraph();
    if (g == null) { stopGathering(); return; }
    // The remote fetch goes to the work dispatcher so the AWT thread is not blocked by it.
    g.getConsole().getWorkDispatcher().submitWork(this, ManagedObjectGraph.REFRESH, null);
  }

  /** Fetches the sub-objects (remote calls) and merges them into the children on the AWT thread. */
  public void refreshChildren() {
    final BaseManagedObjectDef[] subs;
    try {
      subs = fetchSubObjects();
    } catch (Exception e) {
      return; // the peer's death is handled by the console
    }
    Runnable merge = new Runnable() { public void run() { mergeChildren(subs); } };
    // Children are changed only on the AWT thread, whichever thread fetched them.
    if (SwingUtilities.isEventDispatchThread()) merge.run(); else SwingUtilities.invokeLater(merge);
  }

  BaseManagedObjectDef[] fetchSubObjects() throws Exception {
    if (mo instanceof ManagedObjectDef) {
      BaseManagedObjectDef[] s = ((ManagedObjectDef) mo).getManagedSubObjects();
      // A null result from the peer counts as no sub-objects, so the merge removes every child
      // that is not tenuous.
      return s == null ? new BaseManagedObjectDef[0] : s;
    }
    if (mo instanceof TreeDef) {
      TreeDef[] t = ((TreeDef) mo).getChildNodes();
      Vector v = new Vector();
      // Only child nodes that are also managed objects become children; null entries are skipped.
      for (int i = 0; t != null && i < t.length; i++) if (t[i] instanceof BaseManagedObjectDef) v.addElement(t[i]);
      BaseManagedObjectDef[] s = new BaseManagedObjectDef[v.size()];
      v.copyInto(s);
      return s;
    }
    return new BaseManagedObjectDef[0];
  }

  /** Adds children for new sub-objects and removes those (not tenuous) whose object is gone. */
  void mergeChildren(BaseManagedObjectDef[] subs) {
    // A node that was detached while the fetch ran is left alone.
    if (getGraph() == null) return;
    // Set even when subs is empty, so mayHaveChildren then reports false.
    loaded = true;
    // Backwards, so that removing a child does not shift the indexes still to be visited.
    for (int i = getChildCount() - 1; i >= 0; i--) {
      ManagedObjectNode c = (ManagedObjectNode) getChildAt(i);
      if (!c.tenuous && indexOf(subs, c.mo) < 0) {
        // This cannot fail, because c was just read from this node's children.
        try { removeNode(c, false); } catch (ObjectNotFoundException e) { }
      }
    }
    for (int i = 0; i < subs.length; i++) {
      // Matching uses equals on the object, so an unchanged object keeps its node and subtree;
      // equal duplicates in subs give one child.
      if (findChild(subs[i]) == null) {
        // New children have no connect info, so only top-level nodes can reconnect.
        try { addNode(new ManagedObjectNode(subs[i], null), null); } catch (InconsistentStructureException e) { }
      }
    }
  }

  private static int indexOf(Object[] a, Object o) {
    for (int i = 0; i < a.length; i++) if (a[i] != null && a[i].equals(o)) return i;
    return -1;
  }

  ManagedObjectNode findChild(Object o) {
    for (int i = 0; i < getChildCount(); i++) {
      ManagedObjectNode c = (ManagedObjectNode) getChildAt(i);
      if (c.mo != null && c.mo.equals(o)) return c;
    }
    return null;
  }

  /** The child whose parent-relative id has the same text as id, or null. */
  ManagedObjectNode findChildById(Object id) {
    for (int i = 0; i < getChildCount(); i++) {
      ManagedObjectNode c = (ManagedObjectNode) getChildAt(i);
      // Compared as text, so a String id parsed from a path matches an id of another type with the
      // same text.
      if (String.valueOf(c.getParentRelativeId()).equals(String.valueOf(id))) return c;
    }
    return null;
  }

  /**
   * Looks the object up again with the connect info; on success the node holds the new object
   * and forgets its children (they belonged to the lost connection). Returns the new object, or
   * null if there is no connect info or the lookup fails.
   */
  public BaseManagedObjectDef reconnect() {
    if (connectInfo == null) return null;
    try {
      Object o = connectInfo.lookup();
      if (o instanceof JavaRemoteManageable) o = ((JavaRemoteManageable) o).getManagedObject();
      if (!(o instanceof BaseManagedObjectDef)) return null;
      ManagedObjectGraph g = getGraph();
      // forget runs while mo is still the old object, and remember runs after the swap.
      if (g != null) g.forget(this);
      mo = (BaseManagedObjectDef) o;
      if (g != null) g.remember(this);
      while (getChildCount() > 0) removeNode((ManagedObjectNode) getChildAt(0), false);
      // From now on mayHaveChildren guesses from the new object's type until its first merge.
      loaded = false;
      return mo;
    } catch (Exception e) {
      return null;
    }
  }
}
