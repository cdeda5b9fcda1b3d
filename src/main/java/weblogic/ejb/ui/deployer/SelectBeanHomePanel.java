/*
 * A panel that shows a formatted message naming a bean class above a scrolling list of candidate
 * home names. The static selectHome builds the panel, shows it in an OK/Cancel dialog and reads
 * the list selection only when OK is pressed. It returns null on cancel, on close, or when OK is
 * pressed with no row selected.
 */
package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.Util;
import weblogic.ejb.ui.jarbuilder.BaseEntryPanel;
import weblogic.ejb.ui.jarbuilder.DescriptionPane;

public class SelectBeanHomePanel
  extends BaseEntryPanel
  implements DeployerConstants
{
  private static final boolean debug =
    DebugManager.get("SelectBeanHomePanel.debug");

  private JList myPossibleHomes;

  public SelectBeanHomePanel (String beanClassName,
                              Collection possibleHomes)
  {
    populate(beanClassName, possibleHomes);
  }

  private void populate (String beanClassName,
                         Collection possibleHomes)
  {
    if (debug) {
      System.err.println("SelectBeanHomePanel.populate");
    }
    GridBagConstraints con = populateSetup();

    String msg = AMBIGUOUS_HOME_MSG;
    // AMBIGUOUS_HOME_MSG comes from DeployerConstants and is filled with the bean class name as
    // its first argument.
    msg = Util.format(msg, new Object[] {beanClassName});
    DescriptionPane label = new DescriptionPane(msg);

    // The message is centred and the list is left-aligned; each addRow uses the anchor that is set
    // just before it.
    con.anchor = GridBagConstraints.CENTER;
    addRow(label, con);

    con.anchor = GridBagConstraints.WEST;


    // The candidates are copied in iterator order, and every element must be a String or the cast
    // throws ClassCastException.
    String[] items = new String[possibleHomes.size()];
    Iterator it = possibleHomes.iterator();
    int i = 0;
    while (it.hasNext()) {
      items[i++] = (String) it.next();
    }

    myPossibleHomes = new JList(items);
    JScrollPane scroller = new JScrollPane(myPossibleHomes);
    scroller.setMinimumSize(new Dimension(100,100));
    scroller.setPreferredSize(new Dimension(300,200));
    addRow(scroller, con);
  }

  public String getSelectedHome ()
  {
    if (debug) {
      System.err.println("SelectBeanHomePanel.getSelectedHome");
      System.err.println("  selectedHome=" + myPossibleHomes.getSelectedValue());
    }
    // JList returns null when no row is selected, and selectHome passes that null on.
    return (String) myPossibleHomes.getSelectedValue();
  }

  public static String selectHome (JFrame parent,
                                   String beanClassName,
                                   Collection possibleHomes)
  {
    if (debug) {
      System.err.println("SelectBeanHomePanel.selectHome");
    }
    String result = null;

    SelectBeanHomePanel panel =
      new SelectBeanHomePanel(beanClassName,
                              possibleHomes);
    int option = JOptionPane.showConfirmDialog(parent,
                                               panel,
                                               SELECT_BEAN_HOME_TITLE,
                                               JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.PLAIN_MESSAGE);
    // Any answer other than OK leaves result null, so callers must handle a null home.
    if (option == JOptionPane.OK_OPTION) {
      result = panel.getSelectedHome();
    }

    return result;
  }
}
