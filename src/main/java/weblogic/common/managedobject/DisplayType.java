package weblogic.common.managedobject;

import java.io.Serializable;

/** A way a console may show a property; settable types let the user change it. */
public final class DisplayType implements Serializable {
    private final String name;
    private final boolean settable;

    /**
     * Package-private, so only this package can make display types.
     */
    DisplayType(String name, boolean settable) {
        this.name = name;
        this.settable = settable;
    }

    public String getName() { return name; }
    public boolean isSettable() { return settable; }

    /**
     * Equal by name and settable flag, so a deserialized copy matches the dictionary constant;
     * hashCode uses name alone, which stays consistent.
     */
    public boolean equals(Object o) {
        return o instanceof DisplayType && ((DisplayType) o).name.equals(name)
            && ((DisplayType) o).settable == settable;
    }

    public int hashCode() { return name.hashCode(); }
    public String toString() { return name; }
}
