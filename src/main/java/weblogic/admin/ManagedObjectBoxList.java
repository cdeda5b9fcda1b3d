package weblogic.admin;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BoxLayout;

import weblogic.ui.jfc.JfcPanel;

/** One card of a ManagedObjectTabFolder: displays stacked one above the other. */
public class ManagedObjectBoxList extends JfcPanel implements ManagedObjectCollectionDef {
  private static final long serialVersionUID = 1L;
  /**
   * Displays are kept in the order they were added, which is also the order of traversal and of
   * the saved file.
   */
  private final Vector boxes = new Vector();

  public ManagedObjectBoxList() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }

  public int getBoxCount() { return boxes.size(); }

  public void addManagedObjectBox(ManagedObjectContainerDef box) {
    boxes.addElement(box);
    add((Component) box);
    revalidate();
  }

  public void removeManagedObjectBox(ManagedObjectContainerDef box) {
    // Only a display held here is removed. Its updates are stopped so its timer does not keep
    // fetching after removal.
    if (boxes.removeElement(box)) {
      box.stopGathering();
      remove((Component) box);
      revalidate();
      repaint();
    }
  }

  public ManagedObjectNodeEnumeration getManagedObjects() {
    ManagedObjectNodeEnumeration e = new ManagedObjectNodeEnumeration();
    for (int i = 0; i < boxes.size(); i++) e.append(((ManagedObjectContainerDef) boxes.elementAt(i)).getManagedObjectNode());
    return e;
  }

  public ManagedObjectContainerDef getManagedObjectContainer(ManagedObjectNode node) {
    for (int i = 0; i < boxes.size(); i++) {
      ManagedObjectContainerDef b = (ManagedObjectContainerDef) boxes.elementAt(i);
      // Nodes are matched by identity, not by equality.
      if (b.getManagedObjectNode() == node) return b;
    }
    return null;
  }

  public void stopGathering() {
    for (int i = 0; i < boxes.size(); i++) ((ManagedObjectContainerDef) boxes.elementAt(i)).stopGathering();
  }

  public void setUserFocus(ManagedObjectNode node) {
    ManagedObjectContainerDef b = getManagedObjectContainer(node);
    // The bounds are in this panel's coordinates; scrolling happens only when the list sits inside
    // a scroll pane.
    if (b != null) scrollRectToVisible(((Component) b).getBounds());
  }

  /**
   * The list has no nested collections, so a place mode has nothing to change.
   */
  public void setPlaceMode(PlaceMode mode) { }

  public void traverseManagedObjects(ManagedObjectVisitor visitor, Object arg) {
    for (int i = 0; i < boxes.size(); i++) visitor.visit((ManagedObjectContainerDef) boxes.elementAt(i), arg);
  }
}
