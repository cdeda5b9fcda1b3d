package weblogic.t3.services;

import weblogic.utils.model.I18nStringDef;

/**
 * A property of a client process, holding its own value per level. The value in force is the
 * one at the lowest level set (ConfigClient loads system properties at 0 and the file at 1;
 * defaults sit at 2).
 */
public abstract class PropertyClient implements PropertyDef {
  public static final int LEVELS = 5;
  /**
   * The subclasses put their default at index 2, so levels 3 and 4 apply only when that slot is
   * null.
   */
  protected Object[] values = new Object[LEVELS];
  protected String name;
  private String description;
  private I18nStringDef i18nDescription;
  private boolean isPrivate;

  protected PropertyClient(String name, String description) {
    this.name = name;
    this.description = description;
  }

  protected PropertyClient(String name, I18nStringDef description) {
    this.name = name;
    this.i18nDescription = description;
  }

  public String getName() { return name; }

  public String getDescription() {
    // A localized description takes precedence over the plain one.
    return i18nDescription != null ? i18nDescription.getLocalizedString() : description;
  }

  public Object getObjectValue() {
    // The lowest index wins: with values[0]="a" and values[2]="b" the value is "a".
    for (int i = 0; i < values.length; i++)
      if (values[i] != null) return values[i];
    return null;
  }

  public String getStringValue() {
    Object v = getObjectValue();
    return v == null ? null : String.valueOf(v);
  }

  public String getStringValue(int level) {
    // Here level 0 is just a slot, with no fallback; a level outside 0 to 4 throws.
    Object v = values[level];
    return v == null ? null : String.valueOf(v);
  }

  public abstract PropertyDef setStringValue(String value, int level) throws ConfigurationException;

  public PropertyDef setPrivate(boolean isPrivate) {
    this.isPrivate = isPrivate;
    return this;
  }

  public boolean isPrivate() { return isPrivate; }

  public String toString() {
    return name + "=" + getStringValue();
  }
}
