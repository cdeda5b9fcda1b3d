package weblogic.utils.jar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Jar file helpers. */
public final class JarUtils {
  private JarUtils() {}

  /** True if f is a readable file that begins as a zip archive does ("PK\3\4"). */
  public static boolean isJar(File f) {
    if (f == null || !f.isFile()) return false;
    try {
      InputStream in = new FileInputStream(f);
      try {
        // Short-circuit: a file of under four bytes reads -1 and gives false; unreadable files
        // also give false.
        return in.read() == 'P' && in.read() == 'K' && in.read() == 3 && in.read() == 4;
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return false;
    }
  }
}
