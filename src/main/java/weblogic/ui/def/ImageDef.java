package weblogic.ui.def;

import java.awt.Image;

/** An image of the framework; it paints as an icon. */
public interface ImageDef extends javax.swing.Icon {
    /**
     * JfcImage gets this from ImageIcon.getImage.
     */
    Image getImage();
}
