package weblogic.boot;

/** A class loader that can tell the class path it loads from. */
public interface ClassPathLoader {
    String getClassPath();
}
