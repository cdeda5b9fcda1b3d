package weblogic;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JhtmlcTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pageBecomesAServletThatWritesTextCodeAndExpressions() throws Exception {
        File page = tmp.newFile("hello.jhtml");
        FileWriter w = new FileWriter(page);
        // Exercises all four tag forms (import, code, print and class) plus backtick expressions.
        w.write("<java type=import>java.util.Vector</java><h1>\"Hi\"</h1>\n"
            + "<java>Vector v = new Vector(); v.addElement(\"a\"); int n = 2;</java>"
            + "<p>n=<java type=\"print\">n * 21</java>, size `v.size()`</p>"
            + "<java type=class>static String tag() { return \"T\"; }</java>`tag()`");
        w.close();
        File out = tmp.newFolder("out");
        jhtmlc c = new jhtmlc(new String[] {"-noexit", "-backticks", "", "-d", out.getPath(), "-package", "pages",
            "-classpath", System.getProperty("java.class.path"), page.getPath()});
        c.setWantCompilerErrors(true);
        c.run();
        assertTrue(new File(out, "pages/hello.class").exists());
        assertFalse(new File(out, "pages/hello.java").exists());   // no -keepgenerated

        // The parent is the test's loader, so the servlet API classes resolve to the ones the test
        // casts to.
        Servlet s = (Servlet) new URLClassLoader(new URL[] {out.toURI().toURL()}, getClass().getClassLoader())
            .loadClass("pages.hello").newInstance();
        final StringWriter body = new StringWriter();
        // Every other method returns null, so the servlet may call only methods with object or
        // void results; a primitive result would throw NullPointerException on unboxing.
        InvocationHandler h = new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getWriter") ? new PrintWriter(body) : null;
            }
        };
        s.service((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class}, h),
                  (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, h));
        // The tags vanish: n * 21 prints 42, v.size() prints 1, and tag() prints "T".
        assertEquals("<h1>\"Hi\"</h1>\n<p>n=42, size 1</p>T", body.toString());
    }

    @Test
    public void badCodeFailsWithTheCompilerErrors() throws Exception {
        File page = tmp.newFile("bad.jhtml");
        FileWriter w = new FileWriter(page);
        w.write("<java>int x = ;</java>");
        w.close();
        jhtmlc c = new jhtmlc(new String[] {"-noexit", "-d", tmp.newFolder("o").getPath(),
            "-classpath", System.getProperty("java.class.path"), page.getPath()});
        c.setWantCompilerErrors(true);
        try {
            c.run();
            fail("compiled bad code");
        } catch (java.io.IOException expected) {
        }
        // The errors name the generated source, bad.java, not the page.
        assertTrue(c.getCompilerErrors(), c.getCompilerErrors().contains("bad.java"));
    }
}
