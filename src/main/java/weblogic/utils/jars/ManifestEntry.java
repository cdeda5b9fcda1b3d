package weblogic.utils.jars;

import java.io.File;

/** One file of a jar's manifest: its path relative to the jar's root directory, with '/' separators. */
public class ManifestEntry {
  private final String name;

  public ManifestEntry(File rootDir, File file) {
    String root = rootDir.getAbsolutePath(), path = file.getAbsolutePath();
    // E.g. rootDir /a and file /a/b/c.txt give b/c.txt; a file outside rootDir keeps its absolute
    // path, less any leading '/'.
    if (path.startsWith(root)) path = path.substring(root.length());
    path = path.replace(File.separatorChar, '/');
    name = path.startsWith("/") ? path.substring(1) : path;
  }

  public String getName() { return name; }

  /** The manifest section of the entry. */
  public String toString() {
    return "Name: " + name + "\r\n";
  }
}
