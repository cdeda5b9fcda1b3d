package weblogic.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** File helpers. */
public final class FileUtils {
  private FileUtils() {}

  /** The file: URL of f's absolute path (a directory's ends in '/'). */
  public static URL toURL(File f) throws MalformedURLException {
    // toURI escapes characters a URL cannot hold, e.g. "a b" becomes "a%20b".
    return f.getAbsoluteFile().toURI().toURL();
  }
}
