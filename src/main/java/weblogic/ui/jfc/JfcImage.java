package weblogic.ui.jfc;

import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

import weblogic.ui.UII18nKey;
import weblogic.ui.def.ImageDef;
import weblogic.ui.def.ImageLoadException;
import weblogic.utils.model.I18nStringDef;

/** An image (usable as a Swing icon) with an optional localized description. */
public class JfcImage extends ImageIcon implements ImageDef {
    private static final long serialVersionUID = 1L;

    public JfcImage(Image image, I18nStringDef description) {
        super(image);
        // A null description leaves the icon's description unset.
        if (description != null) setDescription(description.getLocalizedString());
    }

    /** Loads the image at url completely; ImageLoadException if it cannot be read. */
    public static JfcImage createImage(URL url, I18nStringDef description) throws ImageLoadException {
        ImageIcon icon = new ImageIcon(url);
        // The ImageIcon constructor waits for the load; any status but COMPLETE (errored or
        // aborted) means the image cannot be used.
        if (icon.getImageLoadStatus() != MediaTracker.COMPLETE) {
            throw new ImageLoadException(UII18nKey.CANNOT_LOAD_IMAGE, new Object[] { url });
        }
        // Reuses the Image just loaded instead of reading url again.
        return new JfcImage(icon.getImage(), description);
    }
}
