package weblogic.utils.io;

import java.io.File;
import java.io.IOException;

/**
 * Makes a new empty file in a directory from a name pattern whose '#' is replaced by a number
 * ("ejbjar#.jar" gives ejbjar1.jar, ejbjar2.jar ...); the file is deleted when the VM exits.
 */
public final class TempFile {
  /**
   * Shared by all patterns and directories; guarded by the class lock.
   */
  private static int counter;

  private TempFile() {}

  public static File createTempFile(String pattern, File dir) throws IOException {
    int hash = pattern.indexOf('#');
    String prefix = hash < 0 ? pattern : pattern.substring(0, hash);
    String suffix = hash < 0 ? "" : pattern.substring(hash + 1);
    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create directory " + dir);
    for (int tries = 0; tries < 100000; tries++) {
      int n;
      synchronized (TempFile.class) {
        n = ++counter;
      }
      File f = new File(dir, prefix + n + suffix);
      // createNewFile is atomic, so a name already taken by another thread or process is skipped
      // and the next number tried.
      if (f.createNewFile()) {
        f.deleteOnExit();
        return f;
      }
    }
    throw new IOException("Cannot create a file for " + pattern + " in " + dir);
  }
}
