package weblogic.ui.jfc;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import weblogic.ui.def.ContainerDef;
import weblogic.ui.def.NamingDef;
import weblogic.utils.ObjectNotFoundException;

/** A Swing panel of the GUI framework. */
public class JfcPanel extends JPanel implements ContainerDef, NamingDef {
    private static final long serialVersionUID = 1L;

    public JfcPanel() {
    }

    public JfcPanel(LayoutManager layout) {
        super(layout);
    }

    public Object getAncestorDerivedFrom(Class c) throws ObjectNotFoundException {
        return findAncestor(this, c);
    }

    /** The nearest parent of cmp (not cmp itself) that is an instance of c. */
    public static Object findAncestor(Component cmp, Class c) throws ObjectNotFoundException {
        // The search starts at the parent, so cmp itself is never the answer, and it ends at the
        // top of the hierarchy.
        for (Component p = cmp.getParent(); p != null; p = p.getParent()) {
            if (c.isInstance(p)) return p;
        }
        // Key, default pattern, and the class name as {0}.
        throw new ObjectNotFoundException("NoAncestor", "No ancestor of class {0}", new Object[] { c.getName() });
    }
}
