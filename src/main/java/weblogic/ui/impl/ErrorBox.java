package weblogic.ui.impl;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import weblogic.utils.model.I18nStringDef;

/** A dialog that shows an error message and an OK button. */
public class ErrorBox extends DialogFrame {
    private static final long serialVersionUID = 1L;
    private final JTextArea text = new JTextArea(4, 40);

    public ErrorBox(Component parent) {
        // false: the error box has only an OK button.
        super(parent, false);
        setTitle("Error");
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        // The panel colour makes the read-only text look like a label, not an input field.
        text.setBackground(UIManager.getColor("Panel.background"));
        text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(text, BorderLayout.CENTER);
    }

    public void setErrorMessage(String message) {
        text.setText(message);
    }

    public void setErrorMessage(I18nStringDef message) {
        // A null message clears the text.
        setErrorMessage(message == null ? "" : message.getLocalizedString());
    }

    public String getErrorMessage() {
        return text.getText();
    }
}
