package weblogic.admin;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import weblogic.common.managedobject.HelpInfoDef;

/** Shows the help page of an object (its help set's URL for its help id) in an HTML window. */
public class HelpManager {
  private final ConsolePanel console;

  public HelpManager(ConsolePanel console) { this.console = console; }

  /** Shows the page; logs to the console if there is none. */
  public void showHelp(HelpInfoDef info, Object path) {
    try {
      URL url = info.getHelpSet().getHelpURL(info.getHelpId(path));
      // A missing page is logged only when the console asks for bad help to be logged.
      if (url == null) {
        if (console.isLogBadHelp()) console.logToConsole("No help for " + info.getHelpId(path));
        return;
      }
      // Loading the page may fail; that failure is logged by the catch below rather than thrown to
      // the caller.
      JEditorPane page = new JEditorPane(url);
      page.setEditable(false);
      // Each call opens a new window.
      JFrame f = new JFrame("Help");
      f.getContentPane().add(new JScrollPane(page));
      f.setSize(600, 500);
      f.setVisible(true);
    } catch (Exception e) {
      console.logToConsole("Help cannot be shown: " + e);
    }
  }
}
