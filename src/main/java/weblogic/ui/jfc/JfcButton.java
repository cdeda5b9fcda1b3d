package weblogic.ui.jfc;

import javax.swing.JButton;

import weblogic.ui.def.ButtonDef;

/** A Swing button of the GUI framework. */
public class JfcButton extends JButton implements ButtonDef {
    private static final long serialVersionUID = 1L;

    public JfcButton(String text, String actionCommand) {
        super(text);
        // DialogFrame tells OK from Cancel by this action command.
        setActionCommand(actionCommand);
    }
}
