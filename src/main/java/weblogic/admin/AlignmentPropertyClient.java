package weblogic.admin;

import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.PropertyClient;
import weblogic.t3.services.PropertyDef;
import weblogic.utils.model.I18nStringDef;

/** A property holding an Alignment; text values are its names (see Alignment.forName). */
public class AlignmentPropertyClient extends PropertyClient implements AlignmentPropertyDef {
  public AlignmentPropertyClient(String name, I18nStringDef description, weblogic.ui.Alignment defaultValue) {
    super(name, description);
    // Slot 2 holds the default; setValue writes slot 1 and setStringValue the slot of the given
    // level.
    values[2] = defaultValue;
  }

  public weblogic.ui.Alignment getValue() { return (weblogic.ui.Alignment) getObjectValue(); }

  public PropertyDef setValue(weblogic.ui.Alignment value) {
    values[1] = value;
    return this;
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    weblogic.ui.Alignment v = value == null ? null : weblogic.ui.Alignment.forName(value.trim());
    // Null or an unknown name is refused, so the slot keeps its previous value.
    if (v == null) throw new ConfigurationException("Property " + name + ": " + value + " is not a Alignment");
    values[level] = v;
    return this;
  }
}
