package weblogic.boot;

/** Finds the Source of a class or resource. */
public interface ClassFinder {
    /** The source of the named class (a.b.C), or null. */
    Source getClassSource(String classname);

    /** The source of the named resource (a/b/c.txt), or null. */
    Source getSource(String name);
}
