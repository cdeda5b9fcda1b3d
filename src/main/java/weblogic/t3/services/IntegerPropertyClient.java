/*
 * Client-side integer property that keeps its values in the inherited per-level values array, not
 * in a server configuration. Each stored value is clamped into [min, max] without logging. Both
 * constructors store the default at level 2, and setValue(int) writes level 1. setStringValue
 * rejects null or non-integer text with a ConfigurationException, so the previously stored value
 * stays.
 */
package weblogic.t3.services;

import weblogic.utils.model.I18nStringDef;

public class IntegerPropertyClient extends PropertyClient implements IntegerPropertyDef {
    private int min;
    private int max;

    public IntegerPropertyClient(String key, String description, int defaultValue, int min, int max) {
        super(key, description);
        this.min = min;
        this.max = max;
        this.setValue(defaultValue, 2);
    }

    public IntegerPropertyClient(String key, I18nStringDef description, int defaultValue, int min, int max) {
        super(key, description);
        this.min = min;
        this.max = max;
        this.setValue(defaultValue, 2);
    }

    /**
     * Example: with min 0 and max 100, 150 is stored as 100 and -5 as 0.
     */
    private void setValue(int value, int level) {
        if (value < this.min) {
            value = this.min;
        } else if (value > this.max) {
            value = this.max;
        }

        super.values[level] = new Integer(value);
    }

    public PropertyDef setValue(int value) {
        this.setValue(value, 1);
        return this;
    }

    public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
        if (value == null) {
            throw new ConfigurationException("String value cannot be null");
        } else {
            try {
                this.setValue(Integer.parseInt(value), level);
                return this;
            } catch (NumberFormatException e) {
                throw new ConfigurationException("String value " + value + " does not have int format");
            }
        }
    }

    /**
     * Returns -1 when the inherited getObjectValue yields null.
     */
    public int getValue() {
        Object objectValue = this.getObjectValue();
        return objectValue != null ? (Integer)objectValue : -1;
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }
}
