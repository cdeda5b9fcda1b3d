package weblogic.iiop;

import java.io.Serializable;

/** Describes one value type (class) to a receiver that does not know it. */
public final class FullValueDescription implements Serializable {
    /**
     * The fields are public and set one by one after the no-argument constructor; nothing here
     * checks them.
     */
    public String name;
    public String id;
    public String defined_in;
    public String version;
    public boolean is_abstract;
    public boolean is_custom;          // has its own writeObject
    public boolean is_truncatable;
    public String base_value;         // repository id of the superclass, "" if none
    public String[] supported_interfaces;

    public FullValueDescription() {}

    public String toString() { return "FullValueDescription " + id; }
}
