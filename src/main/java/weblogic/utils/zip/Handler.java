package weblogic.utils.zip;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Handler of "zip:" URLs, written zip:ARCHIVE#ENTRY (ZipSource.getURL), that read one entry of a
 * zip or jar file.
 */
public class Handler extends URLStreamHandler {
    /** Registers this handler: adds weblogic.utils to java.protocol.handler.pkgs (once). */
    public static synchronized void init() {
        // The JDK looks up <pkg>.zip.Handler for zip: URLs, so adding weblogic.utils finds this
        // class; run this before the first zip: URL is made.
        String pkgs = System.getProperty("java.protocol.handler.pkgs");
        if (pkgs == null || pkgs.length() == 0) {
            System.setProperty("java.protocol.handler.pkgs", "weblogic.utils");
        } else if (("|" + pkgs + "|").indexOf("|weblogic.utils|") < 0) {
            System.setProperty("java.protocol.handler.pkgs", pkgs + "|weblogic.utils");
        }
    }

    protected URLConnection openConnection(URL u) throws IOException {
        return new URLConnection(u) {
            private ZipFile zf;
            private ZipEntry ze;

            public void connect() throws IOException {
                if (connected) return;
                // For zip:/a/app.jar#META-INF/x.xml, getFile() is "/a/app.jar" and getRef() is the
                // entry name.
                String entry = url.getRef();
                zf = new ZipFile(url.getFile());
                ze = entry == null ? null : zf.getEntry(entry);
                // With no "#entry", or no such entry, the zip is closed before throwing, so
                // nothing stays open.
                if (ze == null) {
                    zf.close();
                    throw new FileNotFoundException(url.toString());
                }
                connected = true;
            }

            public InputStream getInputStream() throws IOException {
                connect();
                // Closing this stream also closes the ZipFile, which stays open until then.
                return new FilterInputStream(zf.getInputStream(ze)) {
                    public void close() throws IOException {
                        super.close();
                        zf.close();
                    }
                };
            }

            public int getContentLength() {
                try {
                    connect();
                    return (int) ze.getSize();
                } catch (IOException e) {
                    // -1 means the length is unknown; it is also returned when the archive cannot
                    // be opened.
                    return -1;
                }
            }

            public long getLastModified() {
                try {
                    connect();
                    return ze.getTime();
                } catch (IOException e) {
                    // 0 is URLConnection's value for an unknown time.
                    return 0;
                }
            }
        };
    }
}
