package weblogic.common.managedobject;

import java.io.Serializable;

/** The choices of an enumerated property. */
public class EnumeratedTypeInfo implements Serializable {
    private final EnumRepresentation[] choices;

    public EnumeratedTypeInfo(EnumRepresentation[] choices) {
        // Null becomes an empty list, so contains then returns false for every value.
        this.choices = choices == null ? new EnumRepresentation[0] : choices;
    }

    public EnumRepresentation[] getChoices() { return choices; }

    public boolean contains(Object value) {
        for (int i = 0; i < choices.length; i++) {
            Object v = choices[i].getValue();
            // A null choice value matches only a null value; otherwise equals decides.
            if (v == null ? value == null : v.equals(value)) return true;
        }
        return false;
    }
}
