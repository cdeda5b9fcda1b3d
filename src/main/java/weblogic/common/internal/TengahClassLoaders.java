package weblogic.common.internal;

/**
 * Finds a class that arrives by name over the wire: the system class path, then the thread's
 * context class loader.
 */
public class TengahClassLoaders {
    private static final TengahClassLoaders THE_ONE = new TengahClassLoaders();

    public static TengahClassLoaders getTengahClassLoaders() {
        return THE_ONE;
    }

    /**
     * Tries the loader that defined this class first; a class it cannot see is then looked up in
     * the thread's context loader.
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
        }
        ClassLoader ctx = Thread.currentThread().getContextClassLoader();
        if (ctx != null) return ctx.loadClass(name);
        // Only reached when the thread has no context loader.
        throw new ClassNotFoundException(name);
    }
}
