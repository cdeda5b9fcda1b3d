package weblogic.admin;

import javax.swing.SwingUtilities;

/** Builds displays of managed objects on threads of their own and shows them on the AWT thread. */
public class ManagedObjectLoader {
  /**
   * The loader never changes the console itself except through the two calls below.
   */
  private final ConsolePanel console;

  public ManagedObjectLoader(ConsolePanel console) { this.console = console; }

  public void startLoading(final ManagedObjectNode node) {
    new Thread("load " + node.getLocalizedInstanceName()) {
      public void run() {
        try {
          final ManagedObjectContainerDef box = console.loadSubObject(node);
          // Swing components may only be changed on the AWT thread, so the finished box is handed
          // over there.
          SwingUtilities.invokeLater(new Runnable() { public void run() { console.addManagedObjectBox(box); } });
        } finally {
          // This runs even when loading throws, so the default cursor always comes back.
          T3Cnsl.setDefaultCursor();
        }
      }
    }.start();
  }
}
