package weblogic.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Where a class or resource comes from: a file, or an entry of a zip/jar. */
public interface Source {
    /**
     * A read failure throws here, while getBytes reports it as null.
     */
    InputStream getInputStream() throws IOException;

    URL getURL();

    /** The whole content, or null if it cannot be read. */
    byte[] getBytes();

    long lastModified();

    long length();
}
