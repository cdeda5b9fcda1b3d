/*
 * Exposes one entry of an open zip file as a class or resource source: its bytes, a stream, its
 * size and time, and a zip-protocol URL made of the archive path, '#', and the entry name. The zip
 * file and entry are fixed at construction and the class does not close the zip file; each
 * getInputStream call opens a new stream on the entry.
 */
package weblogic.boot;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import weblogic.utils.zip.Handler;

/**
 * An implementation of a <class>Source</class> that is an entry of a ZIP File.
 */
public class ZipSource implements Source {

    static { try { Handler.init(); } catch (Throwable t) { t.printStackTrace(); } }

    public ZipSource(ZipFile zf, ZipEntry ze) {
        super();
        this.zf = zf;
        this.ze = ze;
    }

    public InputStream getInputStream() throws IOException {
        return zf.getInputStream(ze);
    }

    public URL getURL() {
        String base = zf.getName();
        // Example: archive C:\lib\a.jar with entry p/A.class gives zip:C:/lib/a.jar#p/A.class;
        // null is returned if the URL cannot be formed, as when no zip protocol handler is
        // registered.
        base = base.replace(File.separatorChar , '/');
        base = base + '#' +  ze.getName();
        try {
            return new URL("zip","",base);
        }
        catch (MalformedURLException mue) {
            return null;
        }
    }

    public byte[] getBytes() {
        try {
            byte[] theBytes;
            InputStream is;
            int theLength;
            // The buffer is sized from the entry's recorded size, and read is repeated until that
            // many bytes have arrived.
            theLength = (int) length();
            theBytes  = new byte[theLength];
            is        = getInputStream();
            int i     = 0;
            while(i < theLength ) {
                // read may return fewer bytes, so it loops; an early end returns -1 and is
                // treated as an I/O failure.
                int n = is.read(theBytes,i,theLength-i);
                if (n < 0) {
                    is.close();
                    throw new EOFException(ze.getName());
                }
                i += n;
            }
            is.close();
            return theBytes;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // Any I/O failure, including an early end of the entry, is printed and reported as
            // null.
            return null;
        }
    }

    /**
     * ZipEntry.getTime and getSize return -1 when the archive does not record the value.
     */
    public long lastModified() {
        return ze.getTime();
    }

    public long length() {
        return ze.getSize();
    }

    public String toString() {
        if ( zf != null ) {
            return zf.getName();
        }
        else {
            return "ZIP file "+getURL();
        }
    }

    public ZipEntry getEntry() {
        return ze;
    }

    public ZipFile getFile() {
        return zf;
    }


    private ZipFile zf;

    private ZipEntry ze;

}
