package weblogic.utils;

/** Sets the class loader a thread hands to code that loads classes by name (servlets, EJBs, startup classes). */
public final class ContextClassLoader {
  private ContextClassLoader() {
  }

  public static void set(Thread t, ClassLoader loader) {
    // Affects only t; the calling thread's own context loader is unchanged.
    t.setContextClassLoader(loader);
  }
}
