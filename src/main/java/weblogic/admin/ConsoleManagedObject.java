package weblogic.admin;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import weblogic.common.managedobject.NamedManagedObjectDef;
import weblogic.utils.I18nString;
import weblogic.utils.model.I18nStringDef;

/**
 * The console's own managed object: a top-level node of the tree whose display shows the
 * console's messages (page "MessageDef"). Messages are texts or I18nStringDefs.
 */
public class ConsoleManagedObject implements NamedManagedObjectDef {
  private final PlainDocument log = new PlainDocument();
  private final DateFormat time = DateFormat.getTimeInstance();

  public ConsoleManagedObject(ConsolePanel console) {
    // Registers itself while being constructed, so every instance adds another top-level node; the
    // console is not kept.
    console.addTopLevelNode(new ManagedObjectNode(this, null));
  }

  public Object getParentRelativeId() { return "Console"; }
  public I18nStringDef getClassDisplayName() { return I18nString.create("ConsoleClassName", "Console"); }
  public I18nStringDef getInstanceDisplayName() { return I18nString.create("ConsoleInstanceName", "Console"); }

  /** The messages so far, one a line, each after its time. */
  public Document getMessages() { return log; }

  public void logToConsole(Object message) {
    // Localized when logged; anything else goes through String.valueOf, so null is logged as
    // "null".
    String text = message instanceof I18nStringDef ? ((I18nStringDef) message).getLocalizedString() : String.valueOf(message);
    final String line = time.format(new Date()) + "  " + text + "\n";
    Runnable append = new Runnable() {
      public void run() {
        // Appends at the current end of the document.
        try { log.insertString(log.getLength(), line, null); } catch (BadLocationException e) { }
      }
    };
    // The document is only changed on the event thread; from other threads the line is queued, so
    // it appears later but in call order.
    if (SwingUtilities.isEventDispatchThread()) append.run(); else SwingUtilities.invokeLater(append);
  }
}
