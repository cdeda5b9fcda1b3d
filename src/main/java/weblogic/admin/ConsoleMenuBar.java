package weblogic.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/** The console's menus; the commands go to the console panel (its actionPerformed). */
public class ConsoleMenuBar extends JMenuBar {
  private static final long serialVersionUID = 1L;

  public ConsoleMenuBar(final ConsolePanel console) {
    JMenu file = new JMenu("File");
    // The console dispatches on the action command, not the label, so these strings must match its
    // actionPerformed.
    item(file, "Connect...", "AttachToNewServer", console);
    item(file, "Start server...", "StartNewServer", console);
    // Offered only if the console allows it, decided once when the menu bar is built.
    if (console.isAllowNewServerConfiguration()) item(file, "Configure server...", "ConfigureNewServer", console);
    file.addSeparator();
    item(file, "Save displays", ConsoleSaveRestoreVisitor.getSaveCommand(), console);
    item(file, "Restore displays", ConsoleSaveRestoreVisitor.getRestoreCommand(), console);
    if (console.isDebug()) item(file, "Dump contents", "DumpContents", console);
    file.addSeparator();
    item(file, "Exit", "Exit", console);
    add(file);

    JMenu view = new JMenu("View");
    ButtonGroup group = new ButtonGroup();
    // One radio item per PlaceMode, labelled by its toString.
    PlaceMode[] modes = PlaceMode.values();
    for (int i = 0; i < modes.length; i++) {
      final PlaceMode m = modes[i];
      // The item matching the console's mode at build time starts selected.
      JRadioButtonMenuItem r = new JRadioButtonMenuItem("Open in " + m, m == console.getPlaceMode());
      r.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { console.setPlaceMode(m); } });
      group.add(r);
      view.add(r);
    }
    add(view);

    JMenu help = new JMenu("Help");
    JMenuItem contents = new JMenuItem("Contents");
    contents.addActionListener(new ActionListener() {
      // Help goes straight to the help manager, not through the console's actionPerformed.
      public void actionPerformed(ActionEvent e) { console.getHelpManager().showHelp(console, null); }
    });
    help.add(contents);
    item(help, "About", "About", console);
    add(help);
  }

  private static void item(JMenu menu, String label, String command, ActionListener l) {
    JMenuItem i = new JMenuItem(label);
    i.setActionCommand(command);
    i.addActionListener(l);
    menu.add(i);
  }
}
