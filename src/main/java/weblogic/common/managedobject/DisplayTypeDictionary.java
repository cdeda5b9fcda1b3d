package weblogic.common.managedobject;

/**
 * The known display types, and the lists of possible types for each kind of
 * property (the first of a list is its default).
 */
public final class DisplayTypeDictionary {
    private DisplayTypeDictionary() {}

    /**
     * Only the types built with true, entryField through button, let the user change the value.
     */
    public static final DisplayType label = new DisplayType("label", false);
    public static final DisplayType decimalLabel = new DisplayType("decimalLabel", false);
    public static final DisplayType percentLabel = new DisplayType("percentLabel", false);
    public static final DisplayType textArea = new DisplayType("textArea", false);
    public static final DisplayType list = new DisplayType("list", false);
    public static final DisplayType stripChart = new DisplayType("stripChart", false);
    public static final DisplayType checkBoxLabel = new DisplayType("checkBoxLabel", false);
    public static final DisplayType confirmation = new DisplayType("confirmation", false);
    public static final DisplayType entryField = new DisplayType("entryField", true);
    public static final DisplayType passwordField = new DisplayType("passwordField", true);
    public static final DisplayType directoryChooser = new DisplayType("directoryChooser", true);
    public static final DisplayType checkBox = new DisplayType("checkBox", true);
    public static final DisplayType choiceList = new DisplayType("choiceList", true);
    public static final DisplayType button = new DisplayType("button", true);

    /**
     * The first entry of each list is the default display, so order matters: a directory name
     * shows a directoryChooser unless entryField is chosen.
     */
    public static final DisplayType[] nonSettableString = { label };
    public static final DisplayType[] nonSettableText = { textArea, label };
    public static final DisplayType[] nonSettableNumber = { decimalLabel, stripChart };
    /**
     * Percentages default to percentLabel but may also show as a plain decimal or a strip chart.
     */
    public static final DisplayType[] nonSettablePercentNumber = { percentLabel, decimalLabel, stripChart };
    public static final DisplayType[] nonSettableBoolean = { checkBoxLabel };
    public static final DisplayType[] settableString = { entryField };
    public static final DisplayType[] settablePassword = { passwordField };
    public static final DisplayType[] settableDirectoryName = { directoryChooser, entryField };
    public static final DisplayType[] settableNumber = { entryField };
    public static final DisplayType[] settableBoolean = { checkBox };
    /**
     * A settable list defaults to a choiceList and can fall back to a read-only list.
     */
    public static final DisplayType[] settableList = { choiceList, list };
    /**
     * Commands show as a button, which counts as settable.
     */
    public static final DisplayType[] command = { button };
}
