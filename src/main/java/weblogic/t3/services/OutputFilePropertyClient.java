package weblogic.t3.services;

import java.io.File;
import java.io.IOException;

/** A client's output file; a relative name is taken from the current directory. */
public class OutputFilePropertyClient extends PropertyClient implements OutputFilePropertyDef {
  public OutputFilePropertyClient(String name, String description, String defaultValue) {
    super(name, description);
    // The default sits at level 2, so values at levels 0 and 1 override it.
    values[2] = defaultValue;
  }

  public File getValue() throws IOException {
    String v = getStringValue();
    // An empty name counts as no file at all.
    return v == null || v.length() == 0 ? null : writable(new File(v));
  }

  /** f, once its folder exists; IOException when f is a folder, read-only, or its folder can't be made. */
  static File writable(File f) throws IOException {
    File dir = f.getAbsoluteFile().getParentFile();
    // Makes the missing parent folders first; a file that does not exist yet is accepted.
    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create folder " + dir);
    if (f.isDirectory() || (f.exists() && !f.canWrite())) throw new IOException(f + " is not a writable file");
    return f;
  }

  public PropertyDef setStringValue(String value, int level) {
    // No range check: a level outside 0 to 4 throws ArrayIndexOutOfBoundsException.
    values[level] = value;
    return this;
  }
}
