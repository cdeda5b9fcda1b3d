package weblogic.admin;

import javax.swing.JButton;
import javax.swing.JToolBar;

/** Buttons for the console's frequent commands (sent to the console panel). */
public class ConsoleToolBar extends JToolBar {
  private static final long serialVersionUID = 1L;

  public ConsoleToolBar(ConsolePanel console) {
    setFloatable(false);
    // Each pair is a button label and the action command the console panel receives when it is
    // pressed.
    String[][] buttons = { { "Connect", "AttachToNewServer" }, { "Start server", "StartNewServer" }, { "About", "About" } };
    for (int i = 0; i < buttons.length; i++) {
      JButton b = new JButton(buttons[i][0]);
      b.setActionCommand(buttons[i][1]);
      b.addActionListener(console);
      add(b);
    }
  }
}
