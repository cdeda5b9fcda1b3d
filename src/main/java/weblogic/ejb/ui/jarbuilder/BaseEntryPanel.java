package weblogic.ejb.ui.jarbuilder;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel of rows, one component each, laid out top to bottom: populateSetup gives the
 * constraints to fill in, addRow puts a component on the next row.
 */
public class BaseEntryPanel extends JPanel {
  private int row;

  public BaseEntryPanel() {
    super(new GridBagLayout());
  }

  /** Empties the panel and returns constraints for its first row (left-aligned, filling the width). */
  protected GridBagConstraints populateSetup() {
    // The row count restarts with the panel's contents, so a repopulated panel begins at row 0
    // again.
    removeAll();
    row = 0;
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(4, 4, 4, 4);
    return gbc;
  }

  protected void addRow(Component c, GridBagConstraints gbc) {
    // One constraints object is reused for every row; only gridy changes here.
    gbc.gridy = row++;
    add(c, gbc);
  }
}
