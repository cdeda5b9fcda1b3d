package weblogic.io.common.internal;

import java.io.FilenameFilter;
import java.io.IOException;

import weblogic.common.T3Exception;
import weblogic.rmi.Remote;

/**
 * A named file system on the server, reached remotely. Paths are relative to the file system's
 * root; the absolute* methods take server paths as they are. The streams are opened on the
 * server and kept under the caller's stream id (see T3FileSystemProxyImpl.takeInputStream).
 */
public interface T3FileSystemProxy extends Remote {
    /**
     * The name the file system is bound under, after "weblogic.fileSystem.".
     */
    String getName();

    String separator();

    String pathSeparator();

    /**
     * Takes a server path as it is, without checking it against the root.
     */
    boolean absoluteExists(String path);

    boolean isAbsoluteDirectory(String path);

    boolean exists(String path);

    boolean canRead(String path);

    boolean canWrite(String path);

    boolean isFile(String path);

    boolean isDirectory(String path);

    long lastModified(String path);

    long length(String path);

    boolean delete(String path);

    boolean mkdir(String path);

    boolean mkdirs(String path);

    boolean renameTo(String path, String newPath);

    String[] list(String path);

    String[] list(String path, FilenameFilter filter);

    /**
     * Works on the path string only; nothing is resolved against the root.
     */
    String getName(String path);

    String getParent(String path);

    String getCanonicalPath(String path) throws IOException;

    /**
     * A streamId already in use is refused. The stream waits on the server until T3FileStreams
     * takes it.
     */
    void createInputStream(String path, String streamId, int bufferSize, int option) throws T3Exception;

    void createOutputStream(String path, String streamId, int bufferSize) throws T3Exception;
}
