package weblogic.t3.services;

public class BooleanProperty extends Property implements BooleanPropertyDef {
  public BooleanProperty(String key, String description, boolean defaultValue) {
    super(key, description);
    // The default is stored as a Boolean, which getValue's cast relies on.
    this.defalt = defaultValue ? Boolean.TRUE : Boolean.FALSE;
  }

  public boolean getValue() {
    return ((Boolean) getObjectValue()).booleanValue();
  }

  public PropertyDef setValue(boolean value) {
    return setValue((Object) (value ? Boolean.TRUE : Boolean.FALSE));
  }

  public weblogic.common.managedobject.DisplayType getDefaultMODisplayType() {
    return isModifiable() ? weblogic.common.managedobject.DisplayTypeDictionary.checkBox
                          : weblogic.common.managedobject.DisplayTypeDictionary.checkBoxLabel;
  }

  public weblogic.common.managedobject.DisplayType[] getPossibleMODisplayTypes() {
    return isModifiable() ? weblogic.common.managedobject.DisplayTypeDictionary.settableBoolean
                          : weblogic.common.managedobject.DisplayTypeDictionary.nonSettableBoolean;
  }

  /** Accepts true/false, yes/no, on/off in any case. */
  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    // parse runs before anything is stored, so a bad string leaves the level's value unchanged.
    setLevelValue(parse(key, value), level);
    return this;
  }

  static Boolean parse(String key, String value) throws ConfigurationException {
    // A null value is treated as empty and fails. Surrounding spaces are ignored, so " Yes " is
    // true.
    String v = value == null ? "" : value.trim();
    if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on")) return Boolean.TRUE;
    if (v.equalsIgnoreCase("false") || v.equalsIgnoreCase("no") || v.equalsIgnoreCase("off")) return Boolean.FALSE;
    throw new ConfigurationException("Property " + key + ": " + value + " is not a boolean");
  }
}
