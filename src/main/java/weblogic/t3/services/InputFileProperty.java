package weblogic.t3.services;

import java.io.File;
import java.io.IOException;

/**
 * A file name. A relative name is resolved against a directory chosen by dirKind: HOME (the
 * system home), CLUSTER (the cluster directory, or the server directory without clustering) or
 * SERVER (the server directory, inside the cluster directory when clustered).
 */
public class InputFileProperty extends Property {
  /**
   * Where a relative name is resolved; see resolve.
   */
  public static final byte HOME = 0, CLUSTER = 1, SERVER = 2;
  protected byte dirKind;

  public InputFileProperty(String key, String description, String defaultValue, byte dirKind) {
    super(key, description);
    this.defalt = defaultValue;
    this.dirKind = dirKind;
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    // Stores the name as given; it is resolved on each read, so later home, server or cluster
    // settings still apply.
    setLevelValue(value, level);
    return this;
  }

  /** The file name as set at the level (level 0: effective, else default). */
  public String getFileNameValue(int level) {
    return super.getStringValue(level);
  }

  /** The resolved path at the level, whether or not the file exists. */
  public String getStringValueRegardless(int level) {
    String name = getFileNameValue(level);
    return name == null ? null : resolve(name).getPath();
  }

  /** The resolved path, or null when the file does not exist. */
  public String getStringValue(int level) {
    String path = getStringValueRegardless(level);
    // Existence is checked on every read, so the same setting can give a path at one time and null
    // at another.
    return path != null && new File(path).exists() ? path : null;
  }

  /** The file, or null when it does not exist; IOException when the name is a folder or unreadable. */
  public File getValue() throws IOException {
    String path = getStringValue(0);
    if (path == null) return null;
    File f = new File(path);
    // A missing file gives null, but a present one that is a folder or can't be read is an error.
    if (f.isDirectory() || !f.canRead()) throw new IOException(path + " is not a readable file");
    return f;
  }

  private String setting(String name, String dflt) {
    Config c = config();
    PropertyDef p = c == null ? null : c.findProperty(name);
    // Reads from this property's own Config; dflt is used when there is no such property or no
    // value.
    String v = p == null ? null : p.getStringValue();
    return v != null ? v : dflt;
  }

  protected File resolve(String name) {
    File f = new File(name);
    if (f.isAbsolute()) return f;
    File home = new File(setting("weblogic.system.home",
        System.getProperty("weblogic.system.home", System.getProperty("user.dir"))));
    if (dirKind == HOME) return new File(home, name);
    String server = setting("weblogic.system.name", "myserver");
    // The cluster name counts only when clustering is enabled; without a name there is no cluster
    // directory.
    String cluster = "true".equalsIgnoreCase(setting("weblogic.cluster.enable", "false"))
        ? setting("weblogic.cluster.name", null) : null;
    File dir;
    if (cluster == null) dir = new File(home, server);
    else if (dirKind == CLUSTER) dir = new File(home, cluster);
    else dir = new File(new File(home, cluster), server);
    return new File(dir, name);
  }
}
