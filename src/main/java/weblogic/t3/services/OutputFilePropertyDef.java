package weblogic.t3.services;

import java.io.File;
import java.io.IOException;

/** A file to write; getValue is null when no file name is set, IOException when it can't be written. */
public interface OutputFilePropertyDef extends PropertyDef {
  /**
   * Implementations may create the parent folder when this is called.
   */
  File getValue() throws IOException;
}
