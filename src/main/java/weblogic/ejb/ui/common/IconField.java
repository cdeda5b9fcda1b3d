package weblogic.ejb.ui.common;

import java.io.File;

/**
 * Choice of an icon among the image files (.gif, .jpg, .jpeg, .png) under a root directory; each
 * entry is keyed by the file's path relative to the root, with '/' separators.
 */
public class IconField extends MappedComboBox {

  /** An image file: named by its relative path, standing for the file. */
  public static class FileEntry extends MapEntry {
    /**
     * name is the path relative to the root, such as "icons/small/a.gif"; file is that image file.
     */
    public FileEntry(String name, File file) { super(name, file); }

    public String getName() { return toString(); }
    public File getFile() { return (File) toValue(); }
  }

  private File root;

  public IconField(File root, Object selected) {
    // root must be assigned before refresh(), because refresh() calls buildMap(), which reads
    // root.
    this.root = root;
    refresh();
    // The key is the selected object's toString(). A null, or a key with no matching image, leaves
    // nothing selected.
    selectKeyedEntry(selected == null ? null : selected.toString());
  }

  public File getRoot() { return root; }

  protected Map buildMap() {
    Map map = new Map();
    if (root != null) addImages(map, root, "");
    return map;
  }

  private static void addImages(Map map, File dir, String prefix) {
    String[] names = dir.list();
    // list() returns null for an unreadable directory or a non-directory; such a branch adds
    // nothing.
    if (names == null) return;
    // Sorted, so entries list alphabetically within each directory and subdirectories are walked
    // where their names fall.
    java.util.Arrays.sort(names);
    for (int i = 0; i < names.length; i++) {
      File f = new File(dir, names[i]);
      // Lowercased only for the extension test; the key keeps the file's own case, so "A.GIF" is
      // listed as "A.GIF".
      String n = names[i].toLowerCase();
      if (f.isDirectory()) addImages(map, f, prefix + names[i] + "/");
      else if (n.endsWith(".gif") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")) {
        map.addEntry(new FileEntry(prefix + names[i], f));
      }
    }
  }

  public void cleanup() {
    super.cleanup();
    root = null;
  }
}
