package weblogic.utils.classloaders;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecursiveReloadOnModifyClassLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Loaded from the folder only (the test's own class path does not see it there). */
    public static class Page {}

    /** Copies Page's class file into the temporary folder and gives the copy. */
    private File copyPage() throws Exception {
        String name = Page.class.getName();
        File f = new File(tmp.getRoot(), name.replace('.', '/') + ".class");
        f.getParentFile().mkdirs();
        InputStream in = Page.class.getResourceAsStream("/" + name.replace('.', '/') + ".class");
        Files.copy(in, f.toPath());
        in.close();
        return f;
    }

    @Test
    public void changedClassFileGivesANewClassWhenAskedForAgain() throws Exception {
        File root = tmp.getRoot();
        String name = Page.class.getName();
        File f = copyPage();

        RecursiveReloadOnModifyClassLoader l = new RecursiveReloadOnModifyClassLoader.SingleSlave(
            new ClasspathClassFinder(root.getPath()));
        l.setParent(ClassLoader.getSystemClassLoader().getParent()); // platform loader: cannot see Page
        l.setCheckInterval(0);
        Class first = l.loadClass(name);
        assertTrue(first.getClassLoader() instanceof GenericClassLoader);
        assertNotSame(Page.class, first);
        assertSame(first, l.loadClass(name));          // unchanged: same class

        f.setLastModified(f.lastModified() - 10000);
        l.setCheckInterval(-1);                        // reloading off, but the class itself is asked for
        Class second = l.loadClass(name);
        assertNotSame(first, second);
        assertEquals(name, second.getName());
        assertSame(second, l.loadClass(name));
    }

    @Test
    public void slavesFollowTheBootOnlyParentAndTheExcludeSet() throws Exception {
        File root = tmp.getRoot();
        String name = Page.class.getName();
        copyPage();

        RecursiveReloadOnModifyClassLoader l = new RecursiveReloadOnModifyClassLoader.SingleSlave(
            new ClasspathClassFinder(root.getPath()));
        l.setParent(null);
        assertSame(Page.class, l.loadClass(name));     // null parent: the system loader's Page
        l.setParent(null, false);                      // boot only: the folder's copy
        Class own = l.loadClass(name);
        assertNotSame(Page.class, own);
        assertTrue(own.getClassLoader() instanceof GenericClassLoader);
        l.setExclude(new HashSet(Arrays.asList(new String[] {name})));
        try {
            l.loadClass(name);                         // must come from outside, which has none
            fail("excluded class was defined by the slave");
        } catch (ClassNotFoundException e) {
            assertEquals(name, e.getMessage());
        }
    }
}
