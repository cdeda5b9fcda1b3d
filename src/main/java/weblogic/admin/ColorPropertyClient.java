package weblogic.admin;

import java.awt.Color;
import java.util.StringTokenizer;

import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.PropertyClient;
import weblogic.t3.services.PropertyDef;
import weblogic.utils.model.I18nStringDef;

/** A color property; text values are "r,g,b" (0..255 each) or a number such as #ff8000. */
public class ColorPropertyClient extends PropertyClient implements ColorPropertyDef {
  public ColorPropertyClient(String name, I18nStringDef description, Color defaultValue) {
    super(name, description);
    // Slot 2 holds the default; setValue writes slot 1.
    values[2] = defaultValue;
  }

  public Color getValue() { return (Color) getObjectValue(); }

  public PropertyDef setValue(Color value) {
    values[1] = value;
    return this;
  }

  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    values[level] = parse(name, value);
    return this;
  }

  public String getStringValue() {
    Color c = getValue();
    // Written as r,g,b, the form parse reads back; any alpha is dropped.
    return c == null ? null : c.getRed() + "," + c.getGreen() + "," + c.getBlue();
  }

  static Color parse(String key, String value) throws ConfigurationException {
    String v = value == null ? "" : value.trim();
    try {
      // Without a comma the text goes to Color.decode, which takes decimal, 0x, # or leading-zero
      // octal forms; an empty or null value fails there.
      if (v.indexOf(',') < 0) return Color.decode(v);
      StringTokenizer st = new StringTokenizer(v, ",");
      // Exactly three parts, e.g. "255, 128, 0"; any other count falls through to the error.
      if (st.countTokens() == 3) {
        // A part outside 0..255 makes the Color constructor throw IllegalArgumentException, caught
        // below.
        return new Color(Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()),
            Integer.parseInt(st.nextToken().trim()));
      }
    } catch (IllegalArgumentException e) { // NumberFormatException and out-of-range parts
    }
    throw new ConfigurationException("Property " + key + ": " + value + " is not a color");
  }
}
