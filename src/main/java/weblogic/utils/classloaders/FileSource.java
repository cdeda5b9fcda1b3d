package weblogic.utils.classloaders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import weblogic.boot.Source;

/** A Source that is a plain file. */
public class FileSource implements Source {
    private final File file;

    public FileSource(File file) {
        this.file = file;
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public URL getURL() {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            // A path that cannot form a URL gives null rather than an exception.
            return null;
        }
    }

    public byte[] getBytes() {
        try {
            InputStream in = getInputStream();
            try {
                // The file length only sizes the buffer. The loop reads to end of stream, so a
                // file that changes size meanwhile is still read whole.
                ByteArrayOutputStream bo = new ByteArrayOutputStream((int) file.length());
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;) bo.write(buf, 0, n);
                return bo.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file yields null, which findClass treats as class not found.
            return null;
        }
    }

    public long lastModified() {
        return file.lastModified();
    }

    public long length() {
        return file.length();
    }

    public String toString() {
        return file.getPath();
    }
}
