package weblogic.ejb.ui.common;

import javax.swing.JToolBar;

/** The tool bar that tree nodes fill with their actions. */
public class ToolBar extends JToolBar {
  /**
   * Fixed in place; it cannot be dragged out into a window of its own.
   */
  public ToolBar() { setFloatable(false); }
}
