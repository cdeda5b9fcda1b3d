package weblogic.utils.model;

import java.io.Serializable;

/**
 * A string that can be shown in the user's language: a key, a default
 * MessageFormat pattern and its arguments. weblogic.utils.I18nString is the
 * implementation.
 */
public interface I18nStringDef extends Serializable {
    /** The pattern formatted with the string's own arguments. */
    String getLocalizedString();

    /** The pattern formatted with the given arguments. */
    String getLocalizedString(Object[] args);
}
