package weblogic;

import java.io.File;

/** The installation directory of the server's files (lib/persistence, ...): -Dweblogic.home, else the current directory. */
public final class Home {
  private Home() {}

  public static String getPath() {
    String home = System.getProperty("weblogic.home");
    // user.dir is the working directory the JVM was started in.
    if (home == null) home = System.getProperty("user.dir");
    // Made absolute, so a relative weblogic.home resolves against user.dir.
    return new File(home).getAbsolutePath();
  }
}
