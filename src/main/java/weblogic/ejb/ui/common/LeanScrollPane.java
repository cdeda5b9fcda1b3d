package weblogic.ejb.ui.common;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/** A scroll pane without a border of its own. */
public class LeanScrollPane extends JScrollPane {
  public LeanScrollPane(Component view) {
    super(view);
    // Replaces the look and feel's default border, so the pane sits flush.
    setBorder(BorderFactory.createEmptyBorder());
  }
}
