package weblogic.ejb.ui.deployer;

import java.io.File;

/** A jar being edited, as its editors see it. */
public interface Project {
  /**
   * Project names are made unique among their root's projects when they are loaded.
   */
  String getName();
  /** The work area holding the jar's unpacked files. */
  File getDestDir();
  boolean isModified();
  void setModified(boolean modified);
  /** Whether the user may change the project now (may ask the user). */
  boolean testCanModify();
}
