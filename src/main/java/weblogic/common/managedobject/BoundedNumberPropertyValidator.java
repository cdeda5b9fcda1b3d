package weblogic.common.managedobject;

/** Accepts numbers (or strings holding numbers) from min to max inclusive; a null bound is open. */
public class BoundedNumberPropertyValidator implements PropertyValidator {
    private final Number min;
    private final Number max;

    public BoundedNumberPropertyValidator(Number min, Number max) {
        this.min = min;
        this.max = max;
    }

    public void validate(Object value) throws InvalidValueException {
        double d;
        try {
            // Any other value is parsed from String.valueOf, so null becomes "null" and fails as
            // NotANumber.
            d = value instanceof Number ? ((Number) value).doubleValue()
                : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new InvalidValueException("NotANumber", "{0} is not a number", new Object[] { value });
        }
        // Bounds are inclusive and compared as doubles: with min 1 and max 10, 10 passes and 10.5
        // fails.
        if ((min != null && d < min.doubleValue()) || (max != null && d > max.doubleValue())) {
            throw new InvalidValueException("OutOfRange", "{0} is not within {1} to {2}",
                                            new Object[] { value, min, max });
        }
    }
}
