package weblogic.common.managedobject;

import java.io.Serializable;

import weblogic.utils.model.I18nStringDef;

/** One choice of an enumerated property: its value and how it is shown. */
public class EnumRepresentation implements Serializable {
    /**
     * Compared with equals by EnumeratedTypeInfo.contains; the display name plays no part in that
     * check.
     */
    private final Object value;
    private final I18nStringDef displayName;

    public EnumRepresentation(Object value, I18nStringDef displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public Object getValue() { return value; }
    public I18nStringDef getDisplayName() { return displayName; }
}
