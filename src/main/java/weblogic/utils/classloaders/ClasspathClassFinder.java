package weblogic.utils.classloaders;

/** The classloaders package's name for weblogic.boot.ClasspathClassFinder. */
public class ClasspathClassFinder extends weblogic.boot.ClasspathClassFinder {
    public ClasspathClassFinder(String classpath) {
        // All behaviour comes from the weblogic.boot class of the same name.
        super(classpath);
    }
}
