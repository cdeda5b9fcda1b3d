package weblogic.admin;

import java.awt.Component;
import java.util.StringTokenizer;
import java.util.Vector;

import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.utils.model.I18nStringDef;

/**
 * Composes a command line from arguments, some fixed (plain strings) and some shown to the user
 * in a CommandDialog (InfoManagedProperty, possibly grouped under an "advanced" one whose value is
 * an InfoManagedProperty[]). Each argument has a name: the property's name, or for a fixed string
 * its text up to '=' or a blank. An argument is emitted as: nothing if its value is null; name=value
 * for -D names with a value of their own ("-Djava.security.manager" alone stays as it is); the
 * value itself if it is a string starting with the name (e.g. "-mx64m", "-classpath /a") or the
 * name has no leading '-'; else name followed by the value.
 */
public class CommandComposer {
    private final ConsolePanel console;
    private final Component owner;
    private final I18nStringDef title;
    /**
     * names, values and infos are parallel: index i of each describes the same argument.
     */
    private final Vector names = new Vector();
    private final Vector values = new Vector();
    private final Vector infos = new Vector(); // InfoManagedProperty shown to the user, or null
    private CommandDialog dialog;
    private boolean cancelled;

    public CommandComposer(ConsolePanel console, Object[] args, Component owner, I18nStringDef title) {
        this.console = console;
        this.owner = owner;
        this.title = title;
        add(args);
    }

    /**
     * Flattens groups: a group adds its own entry, then its members, so members follow their
     * heading in order.
     */
    private void add(Object[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof InfoManagedProperty) {
                InfoManagedProperty p = (InfoManagedProperty) args[i];
                Object v = p.getValue();
                names.addElement(p.getName());
                // A group's own value is stored as null, so getCommand emits nothing for it.
                values.addElement(v instanceof InfoManagedProperty[] ? null : v);
                infos.addElement(p);
                if (v instanceof InfoManagedProperty[]) add((Object[]) v);
            } else if (args[i] != null) {
                String s = args[i].toString();
                int cut = s.length();
                // The name ends at the first blank after position 0: "-classpath /a" gives name
                // "-classpath" and keeps the whole text as value.
                if (s.indexOf(' ') > 0) cut = s.indexOf(' ');
                // A -D name stops at '=' instead if '=' comes before any blank: "-Dx=1 2" gives
                // name "-Dx" and value "1 2".
                if (s.startsWith("-D") && s.indexOf('=') > 0 && s.indexOf('=') < cut) cut = s.indexOf('=');
                String name = s.substring(0, cut);
                names.addElement(name);
                // "-Djava.security.manager" has no '=', so its value equals its name and
                // getCommand emits it alone.
                values.addElement(s.startsWith("-D") && cut < s.length() ? s.substring(cut + 1) : s);
                infos.addElement(null);
            }
        }
    }

    /**
     * Shows the dialog and blocks until the user starts (values taken) or cancels (getCommand gives null);
     * gives what was not a number in a number field (that argument keeps its value), else null.
     */
    public String getCommandArgs() {
        // Without an owner the dialog is parented by the console.
        Component parent = owner != null ? owner : console.getDialogParent();
        dialog = new CommandDialog(parent, title, this);
        dialog.post(null, true);
        dialog.waitForDismiss();
        cancelled = dialog.wasCancelled();
        // Values are read back only when not cancelled; a cancelled dialog leaves every argument
        // as it was.
        String bad = cancelled ? null : dialog.storeValues();
        dialog.dispose();
        return bad;
    }

    CommandDialog getDialog() { return dialog; }

    /** The arguments the user may edit, in order. */
    synchronized InfoManagedProperty[] getShownArgs() {
        Vector v = new Vector();
        // Skips fixed strings but keeps group headings, for which the dialog shows no field.
        for (int i = 0; i < infos.size(); i++) if (infos.elementAt(i) != null) v.addElement(infos.elementAt(i));
        InfoManagedProperty[] a = new InfoManagedProperty[v.size()];
        v.copyInto(a);
        return a;
    }

    public synchronized Object getArg(String name) {
        // indexOf takes the first match, so with duplicate names only the first is read or set.
        int i = names.indexOf(name);
        return i < 0 ? null : values.elementAt(i);
    }

    /** Sets an argument's value (null leaves it out of the command); an unknown name is added before the main class. */
    public synchronized void setArg(String name, Object value) {
        int i = names.indexOf(name);
        if (i >= 0) {
            values.setElementAt(value, i);
        } else {
            // Inserts before the last entry, which is taken to be the main class; with no entries
            // it goes at index 0.
            int at = Math.max(0, names.size() - 1);
            names.insertElementAt(name, at);
            values.insertElementAt(value, at);
            infos.insertElementAt(null, at);
        }
    }

    /** The composed command, or null if the user cancelled. */
    public synchronized String[] getCommand() {
        // A cancelled run gives null, not an empty array.
        if (cancelled) return null;
        Vector cmd = new Vector();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.elementAt(i);
            Object v = values.elementAt(i);
            if (v == null) continue;
            String s = v.toString();
            // A -D name with a value of its own: "-Dweblogic.system.user" and "system" give
            // "-Dweblogic.system.user=system".
            if (name.startsWith("-D") && !s.equals(name)) {
                cmd.addElement(name + "=" + s);
            } else if (!name.startsWith("-") || s.startsWith(name)) {
                // An empty text leaves the argument out entirely.
                if (s.length() == 0) continue;
                // an argument without leading '-' (e.g. the advanced options) may carry several words
                if (!name.startsWith("-") && !s.equals(name)) {
                    for (StringTokenizer st = new StringTokenizer(s); st.hasMoreTokens(); ) cmd.addElement(st.nextToken());
                } else {
                    cmd.addElement(s);
                }
            } else {
                // The value follows the name with no blank: name "-ms" and value "32m" give
                // "-ms32m".
                cmd.addElement(name + s);
            }
        }
        String[] a = new String[cmd.size()];
        cmd.copyInto(a);
        return a;
    }
}
