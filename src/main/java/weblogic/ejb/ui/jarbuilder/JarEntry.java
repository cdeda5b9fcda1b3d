package weblogic.ejb.ui.jarbuilder;

/** What the user says about a jar: its reference name, file path, display name, icons and description. */
public class JarEntry {
  /**
   * Any field may be null; ProviderProjectRootNode creates entries without icons or a description.
   */
  private String name, path, displayName, smallIconPath, largeIconPath, description;

  public JarEntry(String name, String path, String displayName, String smallIconPath,
                  String largeIconPath, String description) {
    this.name = name;
    this.path = path;
    this.displayName = displayName;
    this.smallIconPath = smallIconPath;
    this.largeIconPath = largeIconPath;
    this.description = description;
  }

  public String getName() { return name; }
  public String getPath() { return path; }
  public String getDisplayName() { return displayName; }
  public String getSmallIconPath() { return smallIconPath; }
  public String getLargeIconPath() { return largeIconPath; }
  public String getDescription() { return description; }

  public String toString() { return "[JarEntry " + name + " path=" + path + "]"; }
}
