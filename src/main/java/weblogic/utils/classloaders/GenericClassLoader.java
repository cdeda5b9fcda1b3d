package weblogic.utils.classloaders;

import java.net.URL;
import java.util.Set;

import weblogic.boot.ClassFinder;
import weblogic.boot.ClassPathLoader;
import weblogic.boot.Source;

/**
 * A class loader that asks its parent first and then defines classes from the Sources its
 * ClassFinder finds. The parent can be changed after construction; a null parent means the
 * system class loader. Classes named in noFind are never defined here.
 */
public class GenericClassLoader extends ClassLoader implements ClassPathLoader {
    private ClassFinder finder;
    private ClassLoader parent;
    Set noFind;

    public GenericClassLoader(ClassFinder finder, ClassLoader parent, Set noFind) {
        super(null);
        this.finder = finder;
        this.parent = parent;
        this.noFind = noFind;
    }

    public GenericClassLoader(ClassFinder finder, ClassLoader parent) {
        this(finder, parent, null);
    }

    public void setParent(ClassLoader parent) {
        this.parent = parent;
        bootOnly = false;
    }

    boolean bootOnly;

    /** As setParent(parent); with a null parent and useSystem false, only the JDK's own classes come from outside. */
    public void setParent(ClassLoader parent, boolean useSystem) {
        this.parent = parent;
        bootOnly = parent == null && !useSystem;
    }

    /** Replaces the names of the classes never defined here (they must come from the parent). */
    public void setExclude(Set noFind) {
        this.noFind = noFind;
    }

    public com.sun.java.util.collections.Set getExclude() {
        if (noFind == null || noFind instanceof com.sun.java.util.collections.Set) return (com.sun.java.util.collections.Set) noFind;
        com.sun.java.util.collections.HashSet copy = new com.sun.java.util.collections.HashSet();
        for (java.util.Iterator i = noFind.iterator(); i.hasNext();) copy.add(i.next());
        return copy;
    }

    /** The parent given to this loader (the JDK 1.2 getParent is not overridden, so delegation stays as set here). */
    public ClassLoader getParentWithoutBreakingJDK12() {
        return parent;
    }

    public void setClassFinder(ClassFinder finder) {
        this.finder = finder;
    }

    /** The parent's class path if the parent can tell it (a ClassPathLoader), else null. */
    public String getClassPath() {
        return parent instanceof ClassPathLoader ? ((ClassPathLoader) parent).getClassPath() : null;
    }

    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class c = findLoadedClass(name);
        if (c == null) {
            try {
                c = parent != null ? parent.loadClass(name) : bootOnly ? Class.forName(name, false, null) : findSystemClass(name);
            } catch (ClassNotFoundException e) {
                c = findClass(name);
            }
        }
        if (resolve) resolveClass(c);
        return c;
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        Source s = (noFind != null && noFind.contains(name)) || finder == null ? null : finder.getClassSource(name);
        byte[] b = s == null ? null : s.getBytes();
        if (b == null) throw new ClassNotFoundException(name);
        return defineClass(name, b, 0, b.length);
    }

    public URL getResource(String name) {
        URL u = parent != null ? parent.getResource(name) : bootOnly ? null : ClassLoader.getSystemResource(name);
        return u != null ? u : findResource(name);
    }

    protected URL findResource(String name) {
        Source s = finder == null ? null : finder.getSource(name);
        return s == null ? null : s.getURL();
    }
}
