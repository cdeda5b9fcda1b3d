package weblogic.utils.compiler;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

import weblogic.utils.Getopt2;

public class CompilerInvokerTest {
    private static String source(File dir, String name, String body) throws IOException {
        File f = new File(dir, name + ".java");
        FileWriter w = new FileWriter(f);
        w.write("public class " + name + " { " + body + " }");
        w.close();
        return f.getPath();
    }

    @Test
    public void compilesWithJavacAndFailsWithoutExiting() throws Exception {
        // The temporary file is deleted and recreated as a directory, which gives a unique
        // directory name.
        File dir = File.createTempFile("cinv", "");
        dir.delete();
        dir.mkdirs();
        String good = source(dir, "Good", "int x = 1;");
        // Assigning a string to an int makes javac fail.
        String bad = source(dir, "Bad", "int x = \"no\";");

        Getopt2 opts = new Getopt2();
        CompilerInvoker ci = new CompilerInvoker(opts);
        // -noexit turns a failed compile into an IOException instead of ending the JVM. A bare
        // compile() takes the source named here.
        opts.grok(new String[] {"-d", dir.getPath(), "-keepgenerated", "-noexit", good});
        // Without this, getCompilerErrors would have nothing to check at the end.
        ci.setWantCompilerErrors(true);
        ci.compile();
        assertTrue(new File(dir, "Good.class").isFile());
        assertTrue(new File(good).isFile()); // -keepgenerated keeps the source

        try {
            ci.compile(new String[] {bad});
            fail("javac accepted a bad source");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Compiler failed"));
        }
        assertTrue(ci.getCompilerErrors(), ci.getCompilerErrors().indexOf("Bad.java") >= 0);
    }
}
