package weblogic.ejb.ui.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** One component inside a titled border. */
public class TitledPanel extends JPanel {
  public TitledPanel(String title, Component c) {
    super(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder(title));
    // CENTER lets the one component fill everything inside the border.
    add(c, BorderLayout.CENTER);
  }
}
