package weblogic.ui.def;

import weblogic.utils.I18nDescriptor;
import weblogic.utils.I18nString;

/** An image could not be read; the message is the localized text of key with args. */
public class ImageLoadException extends Exception {
    private static final long serialVersionUID = 1L;

    public ImageLoadException(I18nDescriptor key, Object[] args) {
        // The message is formatted once, when the exception is created.
        super(I18nString.create(key, args).getLocalizedString());
    }
}
