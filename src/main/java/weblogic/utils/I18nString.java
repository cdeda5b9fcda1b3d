package weblogic.utils;

import java.text.MessageFormat;

import weblogic.utils.model.I18nStringDef;

/** A user-visible string: a key, its default MessageFormat pattern (the key itself if none) and arguments. */
public class I18nString implements I18nStringDef {
    private static final long serialVersionUID = 1L;
    private final String key;
    private final String pattern;
    private final Object[] args;

    protected I18nString(String key, String pattern, Object[] args) {
        this.key = key;
        // Without a default, the key itself is the text shown.
        this.pattern = pattern == null ? key : pattern;
        this.args = args;
    }

    public static I18nString create(String key) {
        return new I18nString(key, null, null);
    }

    public static I18nString create(String key, String dflt) {
        return new I18nString(key, dflt, null);
    }

    public static I18nString create(String key, Object[] args) {
        return new I18nString(key, null, args);
    }

    public static I18nString create(String key, String dflt, Object[] args) {
        return new I18nString(key, dflt, args);
    }

    /** The text of a descriptor: its key and default. */
    public static I18nString create(I18nDescriptor d) {
        return new I18nString(d.getKey(), d.getDefault(), null);
    }

    /** The text of a descriptor with its arguments filled in. */
    public static I18nString create(I18nDescriptor d, Object[] args) {
        return new I18nString(d.getKey(), d.getDefault(), args);
    }

    public String getLocalizedString() {
        return getLocalizedString(args);
    }

    public String getLocalizedString(Object[] a) {
        // Without arguments the pattern is returned as it is, so quotes and {0} stay literal; with
        // arguments MessageFormat treats ' and { as special.
        return a == null ? pattern : MessageFormat.format(pattern, a);
    }

    public String toString() {
        // Same text as getLocalizedString(), formatted with the stored arguments.
        return getLocalizedString();
    }
}
