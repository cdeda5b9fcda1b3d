package weblogic.utils.jar;

import java.io.File;
import java.io.IOException;

/** An open jar archive (entries, manifest), as java.util.jar.JarFile reads it. */
public class JarFile extends java.util.jar.JarFile {
    public JarFile(String name) throws IOException {
        // Opens the archive now; callers must close it.
        super(name);
    }

    public JarFile(File file) throws IOException {
        super(file);
    }
}
