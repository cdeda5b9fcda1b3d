package weblogic.ejb.ui.common;

import javax.swing.JMenu;

/** A menu that tree nodes fill with their actions (add(Action) gives the item, to set a mnemonic). */
public class Menu extends JMenu {
  /**
   * Only the label is set here; the nodes add the items.
   */
  public Menu(String label) { super(label); }
}
