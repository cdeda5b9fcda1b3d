package weblogic.utils;

/** A named object (property, sub-object ...) that is not there; the message is the pattern filled with args. */
public class ObjectNotFoundException extends Exception {
    public ObjectNotFoundException(String key, String pattern, Object[] args) {
        // The message is localized once, when the exception is created.
        super(I18nString.create(key, pattern, args).getLocalizedString());
    }
}
