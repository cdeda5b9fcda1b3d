package weblogic.html;

/** The values of the ALIGN and VALIGN attributes. */
public class AlignType {
    /**
     * The constructor is private, so these six are the only values; toString gives the text
     * written, unquoted, as ALIGN or VALIGN.
     */
    public static final AlignType left = new AlignType("LEFT");
    public static final AlignType right = new AlignType("RIGHT");
    public static final AlignType center = new AlignType("CENTER");
    public static final AlignType top = new AlignType("TOP");
    public static final AlignType middle = new AlignType("MIDDLE");
    public static final AlignType bottom = new AlignType("BOTTOM");

    private final String value;

    private AlignType(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
