package weblogic.t3.services;

import java.io.File;

/** A file to write; getValue is null when no file name is set. */
public interface OutputFilePropertyDef extends PropertyDef {
  File getValue();
}
