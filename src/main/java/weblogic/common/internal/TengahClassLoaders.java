package weblogic.common.internal;

import java.util.Vector;

/**
 * The class loaders the server has handed out (servlets, EJBs ...): a class that arrives by name
 * over the wire is looked up in each, newest first, after the system class path.
 */
public class TengahClassLoaders {
    private static final TengahClassLoaders THE_ONE = new TengahClassLoaders();
    private final Vector loaders = new Vector();

    public static TengahClassLoaders getTengahClassLoaders() {
        return THE_ONE;
    }

    public void addClassLoader(ClassLoader cl) {
        if (cl != null && !loaders.contains(cl)) loaders.addElement(cl);
    }

    public void removeClassLoader(ClassLoader cl) {
        loaders.removeElement(cl);
    }

    public Class loadClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
        }
        Object[] ls = loaders.toArray();
        for (int i = ls.length - 1; i >= 0; i--) {
            try {
                return ((ClassLoader) ls[i]).loadClass(name);
            } catch (ClassNotFoundException e) {
            }
        }
        ClassLoader ctx = Thread.currentThread().getContextClassLoader();
        if (ctx != null) return ctx.loadClass(name);
        throw new ClassNotFoundException(name);
    }
}
