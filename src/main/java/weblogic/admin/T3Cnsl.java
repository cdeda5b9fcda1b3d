package weblogic.admin;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import weblogic.ui.Factory;
import weblogic.ui.def.ImageDef;
import weblogic.ui.jfc.JfcFrame;
import weblogic.ui.jfc.JfcImage;

/**
 * The management console program: a frame holding the ConsolePanel. Usage:
 * T3Cnsl [url [password [objectName]]]; with a password it connects at once, otherwise (when
 * the console shows its login) it opens the login box.
 */
public class T3Cnsl extends WindowAdapter {
  private static T3Cnsl current;
  private static ImageDef icon;
  private final JfcFrame frame = new JfcFrame("Console");
  private final Factory factory = new Factory();
  private ConsolePanel panel;

  public T3Cnsl() {
    // The last console constructed is the one the static cursor and icon helpers use.
    current = this;
    factory.registerType("ManagedObjectTabFolder", ManagedObjectTabFolder.class);
    factory.registerType("ManagedObjectContainer", ManagedObjectContainer.class);
    factory.registerType("ManagedObjectFrame", ManagedObjectFrame.class);
    frame.setNameAndIntern("Console");
    // Closing goes through windowClosing, which shuts the panel down before the VM exits.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(this);
  }

  public Factory getFactory() { return factory; }
  public Frame getDialogParent() { return frame; }
  public boolean isApplet() { return false; }
  public ConsolePanel getConsolePanel() { return panel; }

  /** Builds the panel (the frame must exist first: the panel packs it) and shows the frame. */
  public void start() {
    panel = new ConsolePanel(this);
    Runnable show = new Runnable() {
      public void run() {
        ImageDef i = getIconImage();
        if (i != null) frame.setIconImage(i.getImage());
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
      }
    };
    // invokeAndWait makes sure the frame is shown before the object is expanded; a failure is
    // printed and start continues.
    try { SwingUtilities.invokeAndWait(show); } catch (Exception e) { e.printStackTrace(); }
    panel.expandObject(panel.getManagedObject());
  }

  /** The console's window icon (the main icon property's image), or null. */
  public static synchronized ImageDef getIconImage() {
    // Cached once loaded; until an image loads, each call tries again, and before start it returns
    // null.
    if (icon == null && current != null && current.panel != null) {
      // The leading "/" resolves the name from the class path root, not from this package.
      URL u = T3Cnsl.class.getResource("/" + current.panel.getMainIconName());
      if (u != null) {
        try { icon = JfcImage.createImage(u, null); } catch (Exception e) { }
      }
    }
    return icon;
  }

  public static void setWaitCursor() { setCursor(Cursor.WAIT_CURSOR); }
  public static void setDefaultCursor() { setCursor(Cursor.DEFAULT_CURSOR); }

  private static void setCursor(final int type) {
    final T3Cnsl c = current;
    // Before any console is constructed, cursor calls do nothing.
    if (c == null) return;
    // The cursor change is queued to the AWT thread, so these methods may be called from any
    // thread.
    SwingUtilities.invokeLater(new Runnable() { public void run() { c.frame.setCursor(Cursor.getPredefinedCursor(type)); } });
  }

  public void windowClosing(WindowEvent e) {
    if (panel != null) panel.shutdown();
    frame.dispose();
    // Ends the VM even while other threads, such as loaders, are still running.
    System.exit(0);
  }

  public static void main(String[] args) {
    T3Cnsl console = new T3Cnsl();
    console.start();
    // Arguments after the third are ignored.
    InputArgs in = new InputArgs(args.length > 0 ? args[0] : "t3://localhost:7001", args.length > 1 ? args[1] : null,
        args.length > 2 ? args[2] : null);
    ConsolePanel p = console.panel;
    if (in.getPassword() != null) {
      ManagedObjectNode n = p.connectToMO(in);
      // A failed connection (null) adds nothing.
      if (n != null) p.addTopNode(n);
    } else if (p.isShowLogin()) {
      p.connectToMOViaDialogAndDisplay(in);
    }
  }
}
