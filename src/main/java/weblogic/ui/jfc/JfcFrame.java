package weblogic.ui.jfc;

import java.util.Hashtable;

import javax.swing.JFrame;

/** A top-level Swing window of the GUI framework; frames may be registered under a name. */
public class JfcFrame extends JFrame {
    private static final long serialVersionUID = 1L;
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
        if (n != null && named.get(n) == this) named.remove(n);
        super.dispose();
    }
}
