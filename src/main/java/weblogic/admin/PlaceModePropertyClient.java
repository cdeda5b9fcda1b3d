package weblogic.admin;

import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.PropertyClient;
import weblogic.t3.services.PropertyDef;
import weblogic.utils.model.I18nStringDef;

/** A property holding a PlaceMode; text values are its names (see PlaceMode.forName). */
public class PlaceModePropertyClient extends PropertyClient implements PlaceModePropertyDef {
  public PlaceModePropertyClient(String name, I18nStringDef description, PlaceMode defaultValue) {
    super(name, description);
    // Slot 2 holds the default value, and setValue writes slot 1.
    values[2] = defaultValue;
  }

  public PlaceMode getValue() { return (PlaceMode) getObjectValue(); }

  public PropertyDef setValue(PlaceMode value) {
    values[1] = value;
    return this;
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    // Surrounding blanks and case are ignored; a null or unknown name is refused.
    PlaceMode v = value == null ? null : PlaceMode.forName(value.trim());
    if (v == null) throw new ConfigurationException("Property " + name + ": " + value + " is not a PlaceMode");
    // level selects the slot directly and is not range-checked here.
    values[level] = v;
    return this;
  }
}
