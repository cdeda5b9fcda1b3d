package weblogic.ejb.ui.common;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.utils.StringUtils;

/** Helpers of the EJB tools: resources, messages, dialogs and work-area files. */
public class Util {

  /** The bundle's text for the key; the key itself if the bundle lacks it. */
  public static String getResourceString(String key, ResourceBundle bundle) {
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      // Falling back to the key keeps the text visible when the bundle lacks an entry.
      return key;
    }
  }

  /** The first character of the key's text (a mnemonic); 0 if the text is empty. */
  public static char getResourceChar(String key, ResourceBundle bundle) {
    String s = getResourceString(key, bundle);
    // Example: the text "Save" gives 'S'. An empty text gives char 0, meaning no mnemonic.
    return s.length() > 0 ? s.charAt(0) : (char) 0;
  }

  public static String format(String pattern, Object[] args) {
    return MessageFormat.format(pattern, args);
  }

  public static String[] splitCompletely(String s, String delims) {
    return StringUtils.splitCompletely(s, delims);
  }

  /** A type as written in source: "int", "java.lang.String", "byte[][]". */
  public static String getTypeName(Class c) {
    String dims = "";
    while (c.isArray()) {
      // Class.getName() on an array gives a descriptor such as "[[B". Peeling off each dimension
      // turns byte[][] into "byte" plus "[][]".
      dims += "[]";
      c = c.getComponentType();
    }
    return c.getName() + dims;
  }

  /** A deployment unit's name: its display name, else its jar file's name without ".jar". */
  public static String getDeploymentUnitName(DeploymentUnitAdapter dua) {
    String name = dua.getDisplayName();
    // A blank display name counts as absent; a non-blank one is returned trimmed.
    if (name != null && name.trim().length() > 0) return name.trim();
    String jar = dua.getJarFileName();
    if (jar == null) return "untitled";
    name = new File(jar).getName();
    // Case-insensitive: "/tmp/Beans.JAR" gives "Beans", while "/tmp/beans.zip" stays "beans.zip".
    return name.toLowerCase().endsWith(".jar") ? name.substring(0, name.length() - 4) : name;
  }

  public static String getDeploymentUnitName(DeploymentUnit du) {
    return getDeploymentUnitName(new DeploymentUnitAdapter(du));
  }

  /** Yes/no question; true for yes. */
  public static boolean confirm(Component parent, String title, String msg) {
    return JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  /** Yes/no/cancel question: 0 yes, 1 no, 2 cancel (a closed dialog counts as cancel). */
  public static int confirmWithCancel(Component parent, String title, String msg) {
    int r = JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_CANCEL_OPTION);
    // YES, NO and CANCEL are 0, 1 and 2 in JOptionPane. Only CLOSED_OPTION (-1) needs mapping.
    return r == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : r;
  }

  /** Puts every plain file under dir into files, keyed by its path relative to dir with '/' separators. */
  public static void gatherFiles(File dir, Hashtable files) {
    gather(dir, "", files);
  }

  private static void gather(File dir, String prefix, Hashtable files) {
    String[] names = dir.list();
    // An unreadable directory is skipped silently. The order of list() is unspecified, but each
    // key is still unique.
    if (names == null) return;
    for (int i = 0; i < names.length; i++) {
      File f = new File(dir, names[i]);
      if (f.isDirectory()) gather(f, prefix + names[i] + "/", files);
      else files.put(prefix + names[i], f);
    }
  }

  /** Deletes the plain files directly in dir (not its subdirectories). */
  public static void clearFiles(File dir) {
    File[] fs = dir.listFiles();
    // A file that won't delete is left in place without notice.
    for (int i = 0; fs != null && i < fs.length; i++) if (fs[i].isFile()) fs[i].delete();
  }

  /** Deletes everything under dir, keeping dir itself. */
  public static void recursiveClear(File dir) throws IOException {
    File[] fs = dir.listFiles();
    for (int i = 0; fs != null && i < fs.length; i++) recursiveDelete(fs[i]);
  }

  /** Deletes f and, if it is a directory, all it holds. */
  public static void recursiveDelete(File f) throws IOException {
    if (f.isDirectory()) recursiveClear(f);
    // A failed delete is an error only if the file still exists. The first failure stops the walk,
    // leaving the remaining entries.
    if (!f.delete() && f.exists()) throw new IOException("Unable to delete " + f.getPath());
  }
}
