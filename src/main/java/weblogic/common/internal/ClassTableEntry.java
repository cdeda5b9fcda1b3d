package weblogic.common.internal;

/** One class of a ClassTable: the class, or only its name when it could not be loaded. */
public class ClassTableEntry {
    public final Class classObj;
    public final String name;

    public ClassTableEntry(Class c) {
        // c must not be null here; a class that could not be loaded uses the two-argument form.
        this(c, c.getName());
    }

    public ClassTableEntry(Class c, String name) {
        this.classObj = c;
        this.name = name;
    }
}
