package weblogic.t3.services;

import weblogic.utils.model.I18nStringDef;

public class BooleanPropertyClient extends PropertyClient implements BooleanPropertyDef {
  public BooleanPropertyClient(String name, String description, boolean defaultValue) {
    super(name, description);
    // Index 2 holds the default; setValue writes index 1.
    values[2] = defaultValue ? Boolean.TRUE : Boolean.FALSE;
  }

  public BooleanPropertyClient(String name, I18nStringDef description, Boolean defaultValue) {
    super(name, description);
    // With a null default, getValue is false until some level holds a value.
    values[2] = defaultValue;
  }

  /** false when no level holds a value. */
  public boolean getValue() {
    Object v = getObjectValue();
    return v != null && ((Boolean) v).booleanValue();
  }

  public PropertyDef setValue(boolean value) {
    values[1] = value ? Boolean.TRUE : Boolean.FALSE;
    return this;
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    // level indexes values directly. parse throws before anything is stored.
    values[level] = BooleanProperty.parse(name, value);
    return this;
  }
}
