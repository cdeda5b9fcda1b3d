package weblogic.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ClasspathClassFinderTest {
    private static String firstLine(Source s) throws Exception {
        return new BufferedReader(new InputStreamReader(s.getURL().openStream())).readLine();
    }

    /** Entries earlier on the path win; a jar entry is read back through its zip: URL. */
    @Test
    public void findsInPathOrderInDirectoriesAndJars() throws Exception {
        // createTempFile reserves a unique name; deleting the file lets that path be made a
        // directory instead.
        File dir = File.createTempFile("cpf", "");
        dir.delete();
        new File(dir, "p").mkdirs();
        FileWriter w = new FileWriter(new File(dir, "p/r.txt"));
        w.write("from dir");
        w.close();
        File jar = new File(dir, "x.jar");
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(jar));
        z.putNextEntry(new ZipEntry("p/r.txt"));
        z.write("from jar".getBytes());
        z.putNextEntry(new ZipEntry("p/Only.class"));
        z.write("only in jar".getBytes());
        z.close();

        // The jar comes before dir on the path, so when both hold p/r.txt the jar's copy must win.
        ClasspathClassFinder f = new ClasspathClassFinder(jar + File.pathSeparator + dir);
        assertEquals("from jar", firstLine(f.getSource("p/r.txt")));
        // getClassSource takes a dotted class name and finds p/Only.class, which only the jar has.
        assertEquals("only in jar", firstLine(f.getClassSource("p.Only")));
        // A finder over dir alone gives the directory's copy, read here through getBytes.
        assertEquals("from dir", new String(new ClasspathClassFinder(dir.getPath()).getSource("p/r.txt").getBytes()));
        assertNull(f.getSource("p/none.txt"));
    }

    /** A loader reports the class path of a parent that can tell one, such as the server's loader. */
    @Test
    public void loaderTellsTheClassPathOfItsParent() {
        // Parent reports a fixed path, so a matching answer from the child can only have come from
        // the parent.
        class Parent extends ClassLoader implements ClassPathLoader {
            public String getClassPath() { return "/srv/classes"; }
        }
        // The child gets null as its first argument; the path it reports must equal the parent's.
        assertEquals("/srv/classes", new weblogic.utils.classloaders.GenericClassLoader(null, new Parent()).getClassPath());
    }
}
