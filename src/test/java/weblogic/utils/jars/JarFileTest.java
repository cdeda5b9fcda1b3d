package weblogic.utils.jars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Hashtable;

import org.junit.Test;

public class JarFileTest {
    private static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(s);
        w.close();
    }

    /**
     * listFiles gives null for a plain file, which ends the recursion.
     */
    private static void delete(File f) {
        File[] in = f.listFiles();
        for (int i = 0; in != null && i < in.length; i++) delete(in[i]);
        f.delete();
    }

    /** Entries are named relative to the working directory, as the tool resolves them. */
    @Test
    public void buildsJarFromManifestNamesAndReadsItBack() throws Exception {
        // nanoTime keeps runs apart. The path is relative to the working directory because entry
        // names include it.
        String dir = "target/jarfile-test-" + System.nanoTime();
        write(new File(dir, "a.txt"), "alpha");
        write(new File(dir, "sub/b.txt"), "beta");
        File mf = new File(dir, "manifest.mf");
        // Blank lines separate the main section from one section per entry. Each Name: is the
        // entry path as the tool resolves it.
        write(mf, "Manifest-Version: 1.0\n\nName: " + dir + "/a.txt\nJava-Bean: True\n\nName: " + dir + "/sub/b.txt\n");
        File jar = new File(dir, "out.jar");

        // The constructor writes the jar from the manifest's names. The object itself is not
        // needed.
        new JarFile(mf, jar);

        JarFile jf = new JarFile(jar);
        try {
            Hashtable a = (Hashtable) jf.getManifest().get(dir + "/a.txt");
            // The lookup uses "java-bean" for "Java-Bean", so attribute names are read back in
            // lower case.
            assertEquals("True", a.get("java-bean"));
            assertNotNull(jf.getManifest().get(dir + "/sub/b.txt"));
            BufferedReader r = new BufferedReader(new InputStreamReader(jf.getEntryStream(dir + "/sub/b.txt")));
            assertEquals("beta", r.readLine());
            // An entry that is not in the jar gives null rather than an exception.
            assertNull(jf.getEntryStream(dir + "/missing.txt"));
        } finally {
            // The jar is closed before the folder is removed, since an open file may not be
            // deletable.
            jf.close();
            delete(new File(dir));
        }
    }

    @Test
    public void rewrittenJarKeepsTheManifestMainSection() throws Exception {
        String dir = "target/jarfile-test-" + System.nanoTime();
        write(new File(dir, "a.txt"), "alpha");
        File mf = new File(dir, "manifest.mf");
        write(mf, "Manifest-Version: 1.0\nCreated-By: tester\n\nName: " + dir + "/a.txt\n");
        File jar = new File(dir, "in.jar");
        File out = new File(dir, "out.jar");
        new JarFile(mf, jar);

        JarFile jf = new JarFile(jar);
        try {
            jf.write(out);
            // The JDK's own reader checks the rewritten file, so the check does not depend on
            // JarFile's parser.
            java.util.jar.JarFile rewritten = new java.util.jar.JarFile(out);
            try {
                // The main section (Created-By) must survive the rewrite, not only the entry
                // sections.
                assertEquals("tester", rewritten.getManifest().getMainAttributes().getValue("Created-By"));
                assertNotNull(rewritten.getManifest().getAttributes(dir + "/a.txt"));
            } finally {
                rewritten.close();
            }
        } finally {
            jf.close();
            delete(new File(dir));
        }
    }
}
