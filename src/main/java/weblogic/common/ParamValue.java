package weblogic.common;

import java.io.Serializable;

/** One named value of a ParamSet, readable as its own type or converted. */
public class ParamValue implements Serializable {
    private final String name;
    private final Object value;

    public ParamValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object asObject() throws ParamSetException {
        return value;
    }

    public String asString() throws ParamSetException {
        // A null value reads as null, not as the text "null".
        return value == null ? null : value.toString();
    }

    public String toString() {
        return name + "=" + value;
    }
}
