package weblogic.ui;

import javax.swing.SwingConstants;

/** A horizontal alignment of a label, by name; getSwingValue gives the SwingConstants value. */
public final class Alignment implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final Alignment left = new Alignment("left", SwingConstants.LEFT);
    public static final Alignment center = new Alignment("center", SwingConstants.CENTER);
    public static final Alignment right = new Alignment("right", SwingConstants.RIGHT);
    /**
     * forName and values work only from this array, so a new constant must be added here too.
     */
    private static final Alignment[] all = { left, center, right };

    private final String name;
    private final int swingValue;

    private Alignment(String name, int swingValue) {
        this.name = name;
        this.swingValue = swingValue;
    }

    public int getSwingValue() { return swingValue; }

    /** The alignment of that name (case ignored), or null. */
    public static Alignment forName(String name) {
        for (int i = 0; i < all.length; i++) if (all[i].name.equalsIgnoreCase(name)) return all[i];
        return null;
    }

    /**
     * A copy, so callers cannot reorder or replace the shared constants.
     */
    public static Alignment[] values() { return (Alignment[]) all.clone(); }

    /**
     * Deserializing gives back the shared constant of the same name, so == comparisons keep
     * working.
     */
    private Object readResolve() { return forName(name); }

    public String toString() { return name; }
}
