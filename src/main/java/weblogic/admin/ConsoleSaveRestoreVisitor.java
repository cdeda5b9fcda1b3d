package weblogic.admin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Saves which objects are displayed (their paths, one a line, in console-displays.txt in the
 * user's home) and restores them: each path is loaded from the connected objects and displayed.
 */
public class ConsoleSaveRestoreVisitor implements ManagedObjectVisitor {
  private final ConsolePanel console;
  /**
   * Save overwrites this file each time; restore reads it back line by line.
   */
  private final File file = new File(System.getProperty("user.home"), "console-displays.txt");

  public ConsoleSaveRestoreVisitor(ConsolePanel console) { this.console = console; }

  public static String getSaveCommand() { return "SaveConfiguration"; }
  public static String getRestoreCommand() { return "RestoreConfiguration"; }

  public void saveConfiguration() {
    try {
      PrintWriter out = new PrintWriter(new FileWriter(file));
      // The writer is closed even if the traversal throws, so what was written is flushed. A
      // PrintWriter does not throw on write errors, so only opening the file reaches the catch.
      try { console.traverseManagedObjects(this, out); } finally { out.close(); }
    } catch (IOException e) {
      console.logToConsole("Cannot save displays: " + e);
    }
  }

  /**
   * out is the PrintWriter from saveConfiguration. Each display writes one line, in traversal
   * order, and that is also the order of restore.
   */
  public void visit(ManagedObjectContainerDef box, Object out) {
    ((PrintWriter) out).println(new ManagedObjectPath(box.getManagedObjectNode()));
  }

  /** Loads and displays the saved paths on a thread of its own (loading blocks). */
  public void restoreConfiguration() {
    new Thread("restore displays") {
      public void run() {
        try {
          BufferedReader in = new BufferedReader(new FileReader(file));
          try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
              // Blank lines are skipped; a path is parsed with its surrounding spaces trimmed.
              if (line.trim().length() == 0) continue;
              ManagedObjectNode n = console.loadNode(ManagedObjectPath.parse(line.trim()), null);
              // A path that cannot be loaded is logged and skipped, and the remaining lines are
              // still restored.
              if (n != null) console.expandSubObjectAndWait(n);
              else console.logToConsole("Cannot restore display of " + line);
            }
          } finally { in.close(); }
        } catch (IOException e) {
          console.logToConsole("Cannot restore displays: " + e);
        }
      }
    }.start();
  }
}
