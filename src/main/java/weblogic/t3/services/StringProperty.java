package weblogic.t3.services;

/**
 * A plain text property; the string, null included, is stored as given.
 */
public class StringProperty extends Property implements StringPropertyDef {
  public StringProperty(String key, String description, String defaultValue) {
    super(key, description);
    this.defalt = defaultValue;
  }

  public String getValue() {
    return (String) getObjectValue();
  }

  public PropertyDef setValue(String value) throws ConfigurationException {
    return setValue((Object) value);
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    setLevelValue(value, level);
    return this;
  }
}
