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

    public String getName() {
        return name;
    }

    public Object asObject() throws ParamSetException {
        return value;
    }

    public String asString() throws ParamSetException {
        return value == null ? null : value.toString();
    }

    public int asInt() throws ParamSetException {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new ParamSetException("Parameter " + name + " is not an integer: " + value);
        }
    }

    public boolean asBoolean() throws ParamSetException {
        if (value instanceof Boolean) return ((Boolean) value).booleanValue();
        if ("true".equalsIgnoreCase(String.valueOf(value))) return true;
        if ("false".equalsIgnoreCase(String.valueOf(value))) return false;
        throw new ParamSetException("Parameter " + name + " is not a boolean: " + value);
    }

    public String toString() {
        return name + "=" + value;
    }
}
