package weblogic.io.common.internal;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.common.T3Exception;

public class T3FileSystemProxyImplTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsBackWhatItWroteUnderItsRoot() throws Exception {
        T3FileSystemProxyImpl fs = new T3FileSystemProxyImpl("docs", tmp.newFolder("root").getPath());
        assertTrue(fs.mkdirs("a" + File.separator + "b"));
        String path = "a" + File.separator + "b" + File.separator + "f.txt";
        // The stream is not returned; it is parked under the id w1 for takeOutputStream.
        fs.createOutputStream(path, "w1", 16);
        OutputStream out = T3FileSystemProxyImpl.takeOutputStream("w1");
        // Taking removes the entry, so a second take with the same id gives null.
        assertNull(T3FileSystemProxyImpl.takeOutputStream("w1"));
        out.write("hello file system".getBytes("UTF-8"));
        out.close();

        assertTrue(fs.isFile(path));
        // "hello file system" is 17 ASCII characters, so 17 bytes in UTF-8.
        assertEquals(17, fs.length(path));
        assertEquals(Arrays.asList("f.txt"), Arrays.asList(fs.list("a" + File.separator + "b")));
        fs.createInputStream(path, "r1", 4, 1);
        InputStream in = T3FileSystemProxyImpl.takeInputStream("r1");
        byte[] b = new byte[64];
        int n = 0;
        // A read may return fewer bytes than asked, so keep reading until it returns 0 or -1.
        for (int k; (k = in.read(b, n, b.length - n)) > 0; ) n += k;
        in.close();
        assertEquals("hello file system", new String(b, 0, n, "UTF-8"));
    }

    @Test
    public void pathsOutsideTheRootAreRefused() throws Exception {
        File secret = tmp.newFile("secret.txt");
        T3FileSystemProxyImpl fs = new T3FileSystemProxyImpl("docs", tmp.newFolder("root").getPath());
        String escape = ".." + File.separator + "secret.txt";
        // The file is there, so the false results below come from the root check, not a missing
        // file.
        assertTrue(fs.absoluteExists(secret.getPath()));
        assertFalse(fs.exists(escape));
        assertFalse(fs.delete(escape));
        assertTrue(secret.exists());
        try {
            fs.createInputStream(escape, "r2", 0, 0);
            fail();
        } catch (T3Exception expected) {
        }
        // A refused open leaves nothing registered under its id.
        assertNull(T3FileSystemProxyImpl.takeInputStream("r2"));
    }
}
