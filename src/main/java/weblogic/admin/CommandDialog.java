package weblogic.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import weblogic.common.managedobject.DisplayType;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.ui.impl.DialogFrame;
import weblogic.utils.model.I18nStringDef;

/** The dialog of a CommandComposer: one field per settable argument, OK starts, Cancel cancels. */
public class CommandDialog extends DialogFrame {
    private static final long serialVersionUID = 1L;
    private final CommandComposer composer;
    private final InfoManagedProperty[] args;
    private final JComponent[] fields;

    CommandDialog(Component parent, I18nStringDef title, CommandComposer composer) {
        super(parent, true);
        this.composer = composer;
        setTitle(title);
        args = composer.getShownArgs();
        // fields is indexed like args; a heading leaves its slot null, and storeValues skips it.
        fields = new JComponent[args.length];
        JPanel grid = new JPanel(new GridLayout(0, 2, 5, 5));
        for (int i = 0; i < args.length; i++) {
            // Only the first possible display type decides the field; with no types the field is
            // an enabled text field.
            DisplayType t = args[i].getInfo().getPossibleDisplayTypes() == null ? null : args[i].getInfo().getPossibleDisplayTypes()[0];
            Object v = composer.getArg(args[i].getName());
            // A Boolean value gets a checkbox whatever its display type, since this test comes
            // first.
            if (v instanceof Boolean) {
                fields[i] = new JCheckBox("", ((Boolean) v).booleanValue());
            } else if (DisplayTypeDictionary.passwordField.equals(t)) {
                fields[i] = new JPasswordField(v == null ? "" : v.toString(), 20);
            } else if (v instanceof InfoManagedProperty[] || v == null && DisplayTypeDictionary.command[0].equals(t)) {
                continue; // a group heading: its members have their own fields
            } else {
                fields[i] = new JTextField(v == null ? "" : v.toString(), 20);
            }
            // A field whose type is not settable is shown disabled, and storeValues leaves its
            // argument unchanged.
            fields[i].setEnabled(t == null || t.isSettable());
            fields[i].setToolTipText(args[i].getToolTip());
            grid.add(new JLabel(args[i].getInfo().getDefaultDisplayName()));
            grid.add(fields[i]);
        }
        getContentPane().add(grid, BorderLayout.CENTER);
    }

    /** Copies the fields back into the composer; a number field keeps its old value if not a number, told in the result (else null). */
    String storeValues() {
        String bad = null;
        for (int i = 0; i < args.length; i++) {
            if (fields[i] == null || !fields[i].isEnabled()) continue;
            String name = args[i].getName();
            // The old value's type decides how the text is stored.
            Object old = composer.getArg(name);
            if (fields[i] instanceof JCheckBox) {
                composer.setArg(name, Boolean.valueOf(((JCheckBox) fields[i]).isSelected()));
                continue;
            }
            String s = ((JTextComponent) fields[i]).getText().trim();
            // An Integer argument stays an Integer; a bad number keeps the old value, and only the
            // last such error is returned.
            if (old instanceof Integer) {
                try { composer.setArg(name, Integer.valueOf(s)); } catch (NumberFormatException e) { bad = args[i].getInfo().getDefaultDisplayName() + ": " + e.getMessage(); }
            } else {
                // Any other value is stored as trimmed text, so it becomes a String.
                composer.setArg(name, s);
            }
        }
        return bad;
    }
}
