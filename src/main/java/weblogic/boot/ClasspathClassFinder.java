package weblogic.boot;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import weblogic.utils.Classpath;
import weblogic.utils.StringUtils;
import weblogic.utils.classloaders.FileSource;

/** Looks classes and resources up along a class path of directories and zip/jar files, in order. */
public class ClasspathClassFinder implements ClassFinder {
    private final String classpath;
    private final String[] entries;
    private final Hashtable zips = new Hashtable();

    /**
     * Searches the server's class path: weblogic.class.path where it is set (a server started
     * that way has its classes there, not on the JVM's class path), else the JVM's class path.
     */
    public ClasspathClassFinder() {
        this(System.getProperty("weblogic.class.path", Classpath.get()));
    }

    public ClasspathClassFinder(String classpath) {
        // A null path is treated as empty. An empty entry is neither a directory nor a file, so
        // lookups skip it.
        this.classpath = classpath == null ? "" : classpath;
        this.entries = StringUtils.splitCompletely(this.classpath, File.pathSeparator);
    }

    public String getClasspath() {
        return classpath;
    }

    public Source getClassSource(String classname) {
        // For example, a.b.C becomes a/b/C.class. Zip entry names always use '/', so this form
        // serves both kinds of entry.
        return getSource(classname.replace('.', '/') + ".class");
    }

    public Source getSource(String name) {
        // The first entry holding the name wins, so earlier path entries shadow later ones.
        for (int i = 0; i < entries.length; i++) {
            File f = new File(entries[i]);
            if (f.isDirectory()) {
                // Resource names use '/', which is converted to the platform separator for the
                // file system.
                File r = new File(f, name.replace('/', File.separatorChar));
                if (r.isFile()) return new FileSource(r);
            } else if (f.isFile()) {
                ZipFile zf = zip(f);
                ZipEntry ze = zf == null ? null : zf.getEntry(name);
                if (ze != null) return new ZipSource(zf, ze);
            }
        }
        return null;
    }

    /** Each archive is opened once and kept open; one that cannot be read is skipped. */
    private synchronized ZipFile zip(File f) {
        // The cache is keyed by the path string as written, so two spellings of one jar open it
        // twice.
        Object z = zips.get(f.getPath());
        if (z == null) {
            try {
                z = new ZipFile(f);
            } catch (IOException e) {
                // FALSE records the failure, so an unreadable archive is not retried on later
                // lookups, even if it becomes readable.
                z = Boolean.FALSE;
            }
            zips.put(f.getPath(), z);
        }
        return z instanceof ZipFile ? (ZipFile) z : null;
    }

    public String toString() {
        return "ClasspathClassFinder(" + classpath + ")";
    }
}
