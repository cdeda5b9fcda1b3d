package weblogic.common.managedobject;

/** A property built from a shared ManagedPropertyInfoDef and a current value. */
public class InfoManagedProperty extends ManagedProperty {
    private final ManagedPropertyInfoDef info;

    public InfoManagedProperty(ManagedPropertyInfoDef info, Object value) {
        // super keeps the validator the info has now. getValidator below reads the info instead,
        // so that kept copy is not used here.
        super(info, value);
        this.info = info;
    }

    public ManagedPropertyInfoDef getInfo() { return info; }

    /** The validator set on the shared info, even if set after this property was made. */
    public PropertyValidator getValidator() { return info.getValidator(); }

    public void dump() {
        System.err.println("InfoManagedProperty id=" + getId() + " label=" + getDefaultDisplayName()
                           + " value=" + getValue() + " settable=" + isSettable()
                           + " defaultDisplay=" + getDefaultDisplayType());
    }
}
