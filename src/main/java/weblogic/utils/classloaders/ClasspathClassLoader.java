package weblogic.utils.classloaders;

/** Loads classes and resources from a class path string (parent first, as GenericClassLoader does). */
public class ClasspathClassLoader extends GenericClassLoader {
  private final String classpath;

  /**
   * Without a given parent, the system class loader is asked first.
   */
  public ClasspathClassLoader(String classpath) { this(classpath, ClassLoader.getSystemClassLoader()); }

  public ClasspathClassLoader(String classpath, ClassLoader parent) {
    super(new ClasspathClassFinder(classpath), parent);
    // Kept only for getClasspath and toString.
    this.classpath = classpath;
  }

  public String getClasspath() { return classpath; }

  public String toString() { return "ClasspathClassLoader[" + classpath + "]"; }
}
