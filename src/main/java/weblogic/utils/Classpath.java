package weblogic.utils;

import java.io.File;

/** The JVM's class path (java.class.path) and joining of path lists. */
public class Classpath {
    public static String get() {
        // Empty, never null, when the property is unset.
        return System.getProperty("java.class.path", "");
    }

    /** Joins two path lists with the platform separator; a null or empty side is left out. */
    public static String append(String path, String more) {
        if (path == null || path.length() == 0) return more;
        if (more == null || more.length() == 0) return path;
        return path + File.pathSeparator + more;
    }

    /** Adds f to java.class.path, so that get() and the compilers launched with it see f. */
    public static synchronized void append(File f) {
        // Changes the system property for the whole JVM, not just for one caller.
        System.setProperty("java.class.path", append(get(), f.getPath()));
    }
}
