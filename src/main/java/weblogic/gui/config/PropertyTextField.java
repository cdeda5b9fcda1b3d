package weblogic.gui.config;

import javax.swing.JTextField;

/** A text field showing one configuration property's value. */
public class PropertyTextField extends JTextField {
    /**
     * The value is the field's text exactly as shown; setValue replaces all of it.
     */
    public String getValue() {
        return getText();
    }

    public void setValue(String value) {
        setText(value);
    }
}
