package weblogic.t3.services;

import weblogic.utils.model.I18nStringDef;

public class StringPropertyClient extends PropertyClient implements StringPropertyDef {
  public StringPropertyClient(String name, String description, String defaultValue) {
    super(name, description);
    values[2] = defaultValue;
  }

  public StringPropertyClient(String name, I18nStringDef description, String defaultValue) {
    super(name, description);
    values[2] = defaultValue;
  }

  public String getValue() {
    return (String) getObjectValue();
  }

  public PropertyDef setValue(String value) {
    // Writes level 1, the file level, so a system property at level 0 still wins.
    values[1] = value;
    return this;
  }

  public PropertyDef setStringValue(String value, int level) {
    values[level] = value;
    return this;
  }
}
