package weblogic.ui.jfc;

import java.util.Hashtable;

import javax.swing.JFrame;

import weblogic.ui.def.ContainerDef;
import weblogic.ui.def.NamingDef;
import weblogic.utils.ObjectNotFoundException;

/** A top-level Swing window of the GUI framework; frames may be registered under a name. */
public class JfcFrame extends JFrame implements ContainerDef, NamingDef {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by all frames; keeps each frame registered until it is disposed or another takes its
     * name.
     */
    private static final Hashtable named = new Hashtable();

    public JfcFrame() {
    }

    public JfcFrame(String title) {
        super(title);
    }

    /** Names this frame and registers it under that name (replacing any earlier frame of the name). */
    public void setNameAndIntern(String name) {
        setName(name);
        named.put(name, this);
    }

    /** The frame last registered under name, or null. */
    public static JfcFrame findFrame(String name) {
        return (JfcFrame) named.get(name);
    }

    /** Hides the frame, releases its resources and drops its registration. */
    public void dispose() {
        String n = getName();
        // Removes the entry only if it is still this frame, so disposing a replaced frame keeps
        // its successor registered.
        if (n != null && named.get(n) == this) named.remove(n);
        super.dispose();
    }

    /** A frame is top level: only an owner window can be its ancestor. */
    public Object getAncestorDerivedFrom(Class c) throws ObjectNotFoundException {
        return JfcPanel.findAncestor(this, c);
    }
}
