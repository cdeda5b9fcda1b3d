package weblogic.admin;

/** Where the console shows a newly opened managed object. */
public final class PlaceMode implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final PlaceMode newTab = new PlaceMode("newTab");
    public static final PlaceMode addToCurrent = new PlaceMode("addToCurrent");
    public static final PlaceMode replaceCurrent = new PlaceMode("replaceCurrent");
    public static final PlaceMode newFrame = new PlaceMode("newFrame");
    /**
     * forName and readResolve search only this array, so a new mode has to be added here too.
     */
    private static final PlaceMode[] all = { newTab, addToCurrent, replaceCurrent, newFrame };

    private final String name;

    private PlaceMode(String name) { this.name = name; }

    /** The mode of that name (case ignored), or null. */
    public static PlaceMode forName(String name) {
        for (int i = 0; i < all.length; i++) if (all[i].name.equalsIgnoreCase(name)) return all[i];
        return null;
    }

    /**
     * Returns a copy, so callers cannot change the array forName relies on.
     */
    public static PlaceMode[] values() { return (PlaceMode[]) all.clone(); }

    /**
     * Deserializing returns the shared instance, so modes can still be compared with ==.
     */
    private Object readResolve() { return forName(name); }

    public String toString() { return name; }
}
