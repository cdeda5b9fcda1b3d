package weblogic.security;

/** Something named that can hold a key or certificate. */
public class Entity implements java.io.Serializable {
    protected String name;

    public Entity() {
    }

    public Entity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Two null names are equal.
     */
    public boolean equals(Entity other) {
        return other != null && (name == null ? other.name == null : name.equals(other.name));
    }

    public boolean equals(Object o) {
        return o instanceof Entity && equals((Entity) o);
    }

    /**
     * Consistent with equals: equal names give equal hashes.
     */
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return String.valueOf(name);
    }
}
