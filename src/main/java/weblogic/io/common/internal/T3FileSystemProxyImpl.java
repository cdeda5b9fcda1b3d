package weblogic.io.common.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.logging.LogOutputStream;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.utils.I18nString;

/**
 * A named file system of the server: a directory whose files remote callers may use. Relative
 * paths that lead out of the root are refused (false, 0, null or an exception). Streams are
 * opened here and kept under the caller's stream id until the carrier of their data to and from
 * T3Clients (T3FileStreams) takes them.
 */
public class T3FileSystemProxyImpl extends ManagedObject implements T3FileSystemProxy {
    /** weblogic.io.fileSystem.NAME=DIRECTORY, one entry per file system. */
    private static final HashtableProperty fileSystemsProp =
        new HashtableProperty("weblogic.io.fileSystem", "File systems served, as name=directory", null);
    /** JNDI context the file systems are bound in, one name per file system. */
    public static final String JNDI_CONTEXT = "weblogic.fileSystem";
    /**
     * Used whenever the caller gives a buffer size of 0 or less.
     */
    private static final int DEFAULT_BUFFER = 8192;
    /**
     * Static, so stream ids are shared by all file systems and must be unique server-wide. Entries
     * leave only through the take methods.
     */
    private static final Hashtable streams = new Hashtable();

    private final String name;
    private final File root;

    public T3FileSystemProxyImpl(String name, String rootPath) throws IOException {
        this.name = name;
        // Canonical, so that the prefix test in resolve compares canonical paths with a canonical
        // root.
        this.root = new File(rootPath).getCanonicalFile();
    }

    public static void declareProperties(Config config) throws ConfigurationException {
        config.addProperty(fileSystemsProp);
    }

    /** Binds every configured file system in JNDI; a bad entry is logged and skipped. */
    public static void installFileSystems(LogOutputStream log) {
        Hashtable fs = fileSystemsProp.getValue();
        // No file system is configured.
        if (fs == null) return;
        Context ctx;
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            env.put("weblogic.jndi.createIntermediateContexts", "true");
            ctx = new InitialContext(env);
        } catch (NamingException e) {
            log.error("Cannot install file systems: no JNDI context", e);
            return;
        }
        for (Enumeration e = fs.keys(); e.hasMoreElements(); ) {
            String fsName = (String) e.nextElement();
            String dir = (String) fs.get(fsName);
            try {
                if (!new File(dir).isDirectory()) {
                    log.error("File system " + fsName + ": " + dir + " is not a directory");
                    continue;
                }
                // rebind replaces whatever is already bound under the name instead of failing.
                ctx.rebind(JNDI_CONTEXT + "." + fsName, new T3FileSystemProxyImpl(fsName, dir));
                log.info("Installed file system " + fsName + " at " + dir);
            } catch (Exception ex) {
                log.error("Cannot install file system " + fsName + " at " + dir, ex);
            }
        }
    }

    /** Removes and returns the input stream opened under streamId, or null. */
    public static InputStream takeInputStream(String streamId) {
        Object s = streams.get(streamId);
        // remove(key, value) succeeds only while this same stream is still there, so of two
        // callers racing for one id, only one gets it. An id holding an output stream is left for
        // takeOutputStream.
        return s instanceof InputStream && streams.remove(streamId, s) ? (InputStream) s : null;
    }

    /** Removes and returns the output stream opened under streamId, or null. */
    public static OutputStream takeOutputStream(String streamId) {
        Object s = streams.get(streamId);
        return s instanceof OutputStream && streams.remove(streamId, s) ? (OutputStream) s : null;
    }

    /** The file for a root-relative path, or null if it lies outside the root. */
    private File resolve(String path) {
        // A null path means the root itself.
        File f = new File(root, path == null ? "" : path);
        try {
            // The canonical form drops .. and symbolic links. With root /srv/fs, the path ../etc
            // gives /srv/etc, which fails the test and yields null.
            String c = f.getCanonicalPath(), r = root.getPath();
            // The separator is appended so that /srv/fs2 does not pass as lying inside /srv/fs. A
            // root that already ends in the separator, such as /, is used as it is.
            return c.equals(r) || c.startsWith(r.endsWith(File.separator) ? r : r + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Like resolve, but a path outside the root throws. The file need not exist.
     */
    private File existing(String path) throws T3Exception {
        File f = resolve(path);
        if (f == null) throw new T3Exception("Path " + path + " is outside file system " + name);
        return f;
    }

    protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create(name), "/weblogic/admin/images/fileSys.gif", (Object) getClass().getName());
    }

    public String getName() { return name; }
    public String separator() { return File.separator; }
    public String pathSeparator() { return File.pathSeparator; }
    public boolean absoluteExists(String path) { return new File(path).exists(); }
    public boolean isAbsoluteDirectory(String path) { return new File(path).isDirectory(); }

    public boolean exists(String path) { File f = resolve(path); return f != null && f.exists(); }
    public boolean canRead(String path) { File f = resolve(path); return f != null && f.canRead(); }
    public boolean canWrite(String path) { File f = resolve(path); return f != null && f.canWrite(); }
    public boolean isFile(String path) { File f = resolve(path); return f != null && f.isFile(); }
    public boolean isDirectory(String path) { File f = resolve(path); return f != null && f.isDirectory(); }
    /**
     * Outside the root this gives 0, the same value File gives for a missing file.
     */
    public long lastModified(String path) { File f = resolve(path); return f == null ? 0 : f.lastModified(); }
    public long length(String path) { File f = resolve(path); return f == null ? 0 : f.length(); }
    public boolean mkdir(String path) { File f = resolve(path); return f != null && f.mkdir(); }
    public boolean mkdirs(String path) { File f = resolve(path); return f != null && f.mkdirs(); }
    /**
     * Null outside the root, and also when f is not a directory.
     */
    public String[] list(String path) { File f = resolve(path); return f == null ? null : f.list(); }

    public String[] list(String path, FilenameFilter filter) {
        File f = resolve(path);
        return f == null ? null : f.list(filter);
    }

    public boolean delete(String path) {
        File f = resolve(path);
        // The root itself is never deleted, even when it is empty.
        return f != null && !f.equals(root) && f.delete();
    }

    public boolean renameTo(String path, String newPath) {
        File f = resolve(path), t = resolve(newPath);
        // Both paths must lie inside the root, and the root itself is never moved.
        return f != null && t != null && !f.equals(root) && f.renameTo(t);
    }

    public String getName(String path) { return new File(path).getName(); }
    public String getParent(String path) { return new File(path).getParent(); }

    /**
     * Unlike the other queries, a path outside the root throws here. The result is a full server
     * path, not one relative to the root.
     */
    public String getCanonicalPath(String path) throws IOException {
        File f = resolve(path);
        if (f == null) throw new IOException("Path " + path + " is outside file system " + name);
        return f.getCanonicalPath();
    }

    /** Opens path for reading under streamId; readAhead more buffers of bufferSize are read ahead. */
    public void createInputStream(String path, String streamId, int bufferSize, int readAhead) throws T3Exception {
        File f = existing(path);
        // One buffer plus one per read-ahead step: bufferSize 4096 with readAhead 3 gives 16384. A
        // negative readAhead counts as 0.
        int size = (bufferSize > 0 ? bufferSize : DEFAULT_BUFFER) * (1 + Math.max(0, readAhead));
        try {
            // A missing or unreadable file fails here, before anything is stored under the id.
            put(streamId, new BufferedInputStream(new FileInputStream(f), size));
        } catch (IOException e) {
            throw new T3Exception("Cannot read " + path + " in file system " + name, e);
        }
    }

    /** Opens path for writing (made or emptied) under streamId. */
    public void createOutputStream(String path, String streamId, int bufferSize) throws T3Exception {
        File f = existing(path);
        try {
            // FileOutputStream creates or empties the file at once, before put checks the id.
            put(streamId, new BufferedOutputStream(new FileOutputStream(f), bufferSize > 0 ? bufferSize : DEFAULT_BUFFER));
        } catch (IOException e) {
            throw new T3Exception("Cannot write " + path + " in file system " + name, e);
        }
    }

    private static void put(String streamId, java.io.Closeable s) throws T3Exception {
        // putIfAbsent checks and inserts in one step, so two opens under one id cannot both
        // succeed. The refused stream is closed so its file handle is released.
        if (streams.putIfAbsent(streamId, s) != null) {
            try {
                s.close();
            } catch (IOException e) {
            }
            throw new T3Exception("Stream id " + streamId + " is in use");
        }
    }
}
