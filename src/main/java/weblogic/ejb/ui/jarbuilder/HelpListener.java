package weblogic.ejb.ui.jarbuilder;

/** Told when the user asks for help on a topic in one of the jar builder's dialogs. */
public interface HelpListener {
  void helpRequested(Object source, String topic);
}
