package weblogic.common.managedobject;

import weblogic.utils.I18nString;

/** A property whose value must be one of a list of choices. */
public class EnumeratedInfoManagedProperty extends InfoManagedProperty {
    private final BaseManagedObjectDef owner;
    private final EnumeratedTypeInfo typeInfo;

    public EnumeratedInfoManagedProperty(ManagedPropertyInfoDef info, BaseManagedObjectDef owner,
                                         Object value, EnumeratedTypeInfo typeInfo) {
        super(info, value);
        this.owner = owner;
        this.typeInfo = typeInfo;
    }

    /** Choices given as plain strings, each shown as itself. */
    public EnumeratedInfoManagedProperty(ManagedPropertyInfoDef info, BaseManagedObjectDef owner,
                                         Object value, String[] choices) {
        // Each string serves as both the stored value and its display name. A null array gives no
        // choices, so every value then fails the check in getValidator.
        this(info, owner, value, new EnumeratedTypeInfo(toReps(choices)));
    }

    private static EnumRepresentation[] toReps(String[] choices) {
        EnumRepresentation[] reps = new EnumRepresentation[choices == null ? 0 : choices.length];
        for (int i = 0; i < reps.length; i++) {
            reps[i] = new EnumRepresentation(choices[i], I18nString.create(choices[i]));
        }
        return reps;
    }

    public BaseManagedObjectDef getOwner() { return owner; }
    public EnumeratedTypeInfo getTypeInfo() { return typeInfo; }

    /** Only one of the choices may be set, besides what the info's validator demands. */
    public PropertyValidator getValidator() {
        // Read on each call, so a validator set on the shared info after this property was made is
        // still applied.
        final PropertyValidator inner = super.getValidator();
        return new PropertyValidator() {
            public void validate(Object v) throws InvalidValueException {
                // The choice check runs first, so the inner validator never sees a value outside
                // the choices.
                if (!typeInfo.contains(v)) {
                    throw new InvalidValueException("NotAChoice", "{0} is not one of the choices of {1}",
                                                    new Object[] { v, getId() });
                }
                if (inner != null) inner.validate(v);
            }
        };
    }
}
