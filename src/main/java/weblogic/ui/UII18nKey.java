package weblogic.ui;

import weblogic.utils.I18nDescriptor;

/** Keys and default English texts of the GUI framework's messages. */
public class UII18nKey {
    /**
     * JfcImage.createImage fills {0} with the URL it could not read.
     */
    public static final I18nDescriptor CANNOT_LOAD_IMAGE = new I18nDescriptor("CannotLoadImage", "Cannot load image {0}.");
}
