package weblogic.t3.services;

import java.io.File;
import java.io.IOException;

/** A file to write: resolved like an input file, but returned whether or not it exists yet. */
public class OutputFileProperty extends InputFileProperty implements OutputFilePropertyDef {
  /** perServer: a relative name lies in the server directory, else in the system home. */
  public OutputFileProperty(String key, String description, String defaultValue, boolean perServer) {
    super(key, description, defaultValue, perServer ? SERVER : HOME);
  }

  public String getStringValue(int level) {
    // Unlike an input file, the path is given even when no file exists there yet.
    return getStringValueRegardless(level);
  }

  public File getValue() throws IOException {
    String path = getStringValueRegardless(0);
    // Creates any missing parent folder before returning; see writable.
    return path == null ? null : OutputFilePropertyClient.writable(new File(path));
  }
}
