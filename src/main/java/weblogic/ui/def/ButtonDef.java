package weblogic.ui.def;

/** A push button of the GUI framework. */
public interface ButtonDef {
    /**
     * JfcButton gets all of these from JButton's methods with the same signatures.
     */
    String getText();
    void setText(String text);
    void setEnabled(boolean enabled);
    boolean isEnabled();
    /** Presses the button as the user would: its action listeners run. */
    void doClick();
}
