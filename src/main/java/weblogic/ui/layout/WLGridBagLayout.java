package weblogic.ui.layout;

import java.awt.Container;
import java.awt.GridBagLayout;

/** A grid bag layout bound to the one container it lays out; it refuses to lay out another. */
public class WLGridBagLayout extends GridBagLayout {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed at construction; setting this layout on another container makes its first layout fail.
     */
    private final Container target;

    public WLGridBagLayout(Container target) {
        this.target = target;
    }

    public void layoutContainer(Container parent) {
        if (parent != target) throw new IllegalArgumentException("layout is bound to another container");
        super.layoutContainer(parent);
    }
}
