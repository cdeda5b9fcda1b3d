package weblogic.ejb.ui.common;

/** An editor that may refuse changes and must let go of what it listens to when discarded. */
public interface Cleanable {
  boolean testCanModify();
  /**
   * Called when the editor is discarded; it must stop listening to its sources here.
   */
  void cleanup();
}
