package weblogic.utils;

import java.io.File;
import java.util.StringTokenizer;

/** File-path helpers. */
public final class FileHelper {
  private FileHelper() {
  }

  /** The entries of a search path (separated by File.pathSeparator), empty ones left out. */
  public static String[] parsePathToStrings(String path) {
    if (path == null) return new String[0];
    // StringTokenizer skips empty entries, so with ':' as separator "a::b" gives two entries.
    StringTokenizer st = new StringTokenizer(path, File.pathSeparator);
    String[] r = new String[st.countTokens()];
    for (int i = 0; i < r.length; i++) r[i] = st.nextToken();
    return r;
  }
}
