package weblogic.admin;

import weblogic.ui.jfc.JfcFrame;

/** A window of its own for displays (place mode newFrame); it holds them in a tab folder. */
public class ManagedObjectFrame extends JfcFrame implements ManagedObjectCollectionDef {
  private static final long serialVersionUID = 1L;
  private final ManagedObjectTabFolder folder = new ManagedObjectTabFolder();

  public ManagedObjectFrame() {
    getContentPane().add(folder);
    // Closing only hides the window; its displays stay held and their updates are not stopped
    // here.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
  }

  public void addManagedObjectBox(ManagedObjectContainerDef box) {
    folder.addManagedObjectBox(box);
    // The title comes from the first display added.
    if (getTitle() == null || getTitle().length() == 0) setTitle(box.getManagedObjectNode().getLocalizedInstanceName());
    // The window is re-packed after each display is added, so it resizes to fit.
    pack();
  }

  public void removeManagedObjectBox(ManagedObjectContainerDef box) { folder.removeManagedObjectBox(box); }
  public ManagedObjectNodeEnumeration getManagedObjects() { return folder.getManagedObjects(); }
  public ManagedObjectContainerDef getManagedObjectContainer(ManagedObjectNode node) { return folder.getManagedObjectContainer(node); }
  public void stopGathering() { folder.stopGathering(); }

  public void setUserFocus(ManagedObjectNode node) {
    folder.setUserFocus(node);
    // The tab is selected first, then the window is raised.
    toFront();
  }

  public void setPlaceMode(PlaceMode mode) { folder.setPlaceMode(mode); }
  public void traverseManagedObjects(ManagedObjectVisitor visitor, Object arg) { folder.traverseManagedObjects(visitor, arg); }
}
