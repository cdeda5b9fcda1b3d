package weblogic.utils.jars;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * A jar to be written from the files of a directory: makeJar names the jar and the directory,
 * save writes every file under the directory into it, by its path relative to the directory.
 * The directory's META-INF/MANIFEST.MF is used as the manifest if present.
 */
public class JarFileObject {
  private final File jar;
  private final File dir;

  private JarFileObject(File jar, File dir) {
    this.jar = jar;
    this.dir = dir;
  }

  public static JarFileObject makeJar(String jarName, File dir) throws IOException {
    if (!dir.isDirectory()) throw new IOException(dir + " is not a directory");
    return new JarFileObject(new File(jarName), dir);
  }

  public void save() throws IOException {
    File mf = new File(dir, "META-INF" + File.separator + "MANIFEST.MF");
    Manifest manifest = new Manifest();
    if (mf.isFile()) {
      InputStream in = new FileInputStream(mf);
      // Read here and skipped by add, so the manifest is written exactly once.
      try { manifest.read(in); } finally { in.close(); }
    } else {
      manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
    }
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
    try {
      add(out, dir, "");
    } finally {
      out.close();
    }
  }

  private void add(JarOutputStream out, File d, String prefix) throws IOException {
    // list() is null if d cannot be read; its files are then left out.
    String[] names = d.list();
    if (names == null) return;
    // Sorted so the entry order does not depend on the file system.
    java.util.Arrays.sort(names);
    byte[] buf = new byte[8192];
    for (int i = 0; i < names.length; i++) {
      File f = new File(d, names[i]);
      // Entry names always use '/', whatever File.separator is.
      String entry = prefix + names[i];
      if (f.isDirectory()) {
        // Directory entries end in '/' and carry no data.
        out.putNextEntry(new JarEntry(entry + "/"));
        out.closeEntry();
        add(out, f, entry + "/");
      } else if (!entry.equalsIgnoreCase("META-INF/MANIFEST.MF") && !f.getCanonicalFile().equals(jar.getCanonicalFile())) {
        out.putNextEntry(new JarEntry(entry));
        InputStream in = new FileInputStream(f);
        try {
          for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
        } finally {
          in.close();
        }
        out.closeEntry();
      }
    }
  }
}
