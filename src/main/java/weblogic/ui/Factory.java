package weblogic.ui;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Creates GUI elements by type name: each type name is registered with the class implementing
 * it (which has a public no-argument constructor); the element created gets the name given.
 */
public class Factory {
    /**
     * Maps a type name to its implementing Class; registering a name again replaces the earlier
     * class.
     */
    private final Hashtable types = new Hashtable();

    public void registerType(String typeName, Class impl) {
        types.put(typeName, impl);
    }

    public Object createObject(String typeName, String name) {
        Class c = (Class) types.get(typeName);
        // A type name never registered is refused here, before any instance is made.
        if (c == null) throw new IllegalArgumentException("Unknown GUI element type " + typeName);
        Object o;
        try {
            // Instantiation and access failures become IllegalArgumentException naming the type.
            o = c.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("Cannot create " + typeName + ": " + e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + typeName + ": " + e);
        }
        // Only AWT components take the name; other objects are returned unnamed.
        if (o instanceof Component) ((Component) o).setName(name);
        return o;
    }
}
