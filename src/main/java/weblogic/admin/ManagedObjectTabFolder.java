package weblogic.admin;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import weblogic.ui.def.TabFolderDef;
import weblogic.ui.jfc.JfcPanel;

/**
 * Displays in tabs, one ManagedObjectBoxList card per tab. In place mode addToCurrent a new
 * display joins the selected card; otherwise it gets a card of its own. A card left empty is
 * dropped.
 */
public class ManagedObjectTabFolder extends JfcPanel implements ManagedObjectCollectionDef, TabFolderDef {
  private static final long serialVersionUID = 1L;
  private final JTabbedPane tabs = new JTabbedPane();
  private PlaceMode mode = PlaceMode.newTab;

  public ManagedObjectTabFolder() {
    super(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
  }

  public void setPlaceMode(PlaceMode mode) { this.mode = mode; }

  public int getCardCount() { return tabs.getTabCount(); }
  public int getSelectedIndex() { return tabs.getSelectedIndex(); }
  public Object getCard(int index) { return tabs.getComponentAt(index); }

  public void addManagedObjectBox(ManagedObjectContainerDef box) {
    ManagedObjectBoxList card;
    // addToCurrent with no tab falls back to a new tab; replaceCurrent and newFrame are treated
    // like newTab here.
    if (mode == PlaceMode.addToCurrent && tabs.getSelectedIndex() >= 0) {
      card = (ManagedObjectBoxList) tabs.getSelectedComponent();
    } else {
      card = new ManagedObjectBoxList();
      // The tab takes the first box's name; boxes added to it later do not rename it.
      tabs.addTab(box.getManagedObjectNode().getLocalizedInstanceName(), card);
    }
    card.addManagedObjectBox(box);
    // The card that received the box always becomes the selected one.
    tabs.setSelectedComponent(card);
  }

  public void removeManagedObjectBox(ManagedObjectContainerDef box) {
    // Backwards, because removeTabAt shifts the indexes after it; every card holding this box
    // loses it.
    for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
      ManagedObjectBoxList card = (ManagedObjectBoxList) tabs.getComponentAt(i);
      // Compared by identity, so another box for the same node is left in place.
      if (card.getManagedObjectContainer(box.getManagedObjectNode()) == box) {
        card.removeManagedObjectBox(box);
        if (card.getBoxCount() == 0) tabs.removeTabAt(i);
      }
    }
  }

  /**
   * Cards are read in tab order, and each card's nodes in that card's own order.
   */
  public ManagedObjectNodeEnumeration getManagedObjects() {
    ManagedObjectNodeEnumeration e = new ManagedObjectNodeEnumeration();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      ManagedObjectNodeEnumeration c = ((ManagedObjectBoxList) tabs.getComponentAt(i)).getManagedObjects();
      while (c.hasMoreElements()) e.append((ManagedObjectNode) c.nextElement());
    }
    return e;
  }

  public ManagedObjectContainerDef getManagedObjectContainer(ManagedObjectNode node) {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      ManagedObjectContainerDef b = ((ManagedObjectBoxList) tabs.getComponentAt(i)).getManagedObjectContainer(node);
      if (b != null) return b;
    }
    return null;
  }

  public void stopGathering() {
    for (int i = 0; i < tabs.getTabCount(); i++) ((ManagedObjectBoxList) tabs.getComponentAt(i)).stopGathering();
  }

  public void setUserFocus(ManagedObjectNode node) {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      ManagedObjectBoxList card = (ManagedObjectBoxList) tabs.getComponentAt(i);
      // The first card holding node wins; if no card holds it, the selection stays as it was.
      if (card.getManagedObjectContainer(node) != null) {
        tabs.setSelectedIndex(i);
        card.setUserFocus(node);
        return;
      }
    }
  }

  public void traverseManagedObjects(ManagedObjectVisitor visitor, Object arg) {
    for (int i = 0; i < tabs.getTabCount(); i++) ((ManagedObjectBoxList) tabs.getComponentAt(i)).traverseManagedObjects(visitor, arg);
  }
}
