package weblogic.html;

/** Whether an anchor links to a place (HREF) or names one (NAME). */
public class AnchorType {
    /**
     * The constructor is private, so these two are the only anchor types.
     */
    public static final AnchorType href = new AnchorType("HREF");
    public static final AnchorType name = new AnchorType("NAME");

    private final String attr;

    private AnchorType(String attr) {
        this.attr = attr;
    }

    public String toString() {
        return attr;
    }
}
