/*
 * Shows a warning dialog naming a class that could not be found. notifyUser builds a new panel for
 * each call, and the constructor fills it with one centered description row formatted from
 * MISSING_CLASS_MSG.
 */
package weblogic.ejb.ui.deployer;

import java.awt.GridBagConstraints;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.Util;
import weblogic.ejb.ui.jarbuilder.BaseEntryPanel;
import weblogic.ejb.ui.jarbuilder.DescriptionPane;

public class MissingClassPanel
  extends BaseEntryPanel
  implements DeployerConstants
{

  //
  // A message that explains that a class is missing.
  //

  // DEBUGGING
  private static final boolean debug =
  DebugManager.get("MissingClassPanel.debug");

  public MissingClassPanel(String missingClassName)
  {
    super();
    populate(missingClassName);
  }

  private void populate(String missingClassName)
  {
    if (debug) System.err.println("MissingClassPanel.populate");
    GridBagConstraints gbc = populateSetup();
    Object[] args = new Object[1];
    args[0] = missingClassName;
    // The class name fills the single placeholder argument of the message.
    String txt = Util.format(MISSING_CLASS_MSG, args);

    DescriptionPane descriptionPane = new DescriptionPane(txt);
    gbc.anchor = GridBagConstraints.CENTER;
    addRow(descriptionPane, gbc);
    // The anchor goes back to WEST after the centered row, so any rows added later are
    // left-aligned.
    gbc.anchor = GridBagConstraints.WEST;
  }

  public static void notifyUser(
    JFrame frame,
    String missingClassName)
  {
    if (debug) System.err.println("MissingClassPanel.notifyUser");
    // The dialog is modal, so this call blocks until the user dismisses it.
    JOptionPane.showMessageDialog(
      frame,
      new MissingClassPanel(missingClassName),
      MISSING_CLASS_TITLE,
      JOptionPane.WARNING_MESSAGE);
  }

}
