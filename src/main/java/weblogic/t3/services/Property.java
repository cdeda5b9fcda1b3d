package weblogic.t3.services;

import java.io.Serializable;
import java.util.Vector;

import weblogic.common.managedobject.DisplayType;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.ManagedPropertyListener;

/**
 * A server property. The object holds the key, description, default and flags; the values per
 * level live in the Config it was added to (or the server Config if it was never added).
 */
public abstract class Property implements PropertyDef, Serializable {
  /** Background colors of the level columns in HTML views. */
  protected static final String[] tableColors = { "#FFFFFF", "#DDDDFF", "#DDFFDD", "#FFFFDD", "#FFDDDD" };

  protected String key;
  protected String description;
  /**
   * Returned by getObjectValue when no level holds a value; storing values never changes it.
   */
  protected Object defalt;
  protected boolean verbose;
  /**
   * True only while setValue stores; the finally block clears it even when the store throws.
   */
  protected transient boolean settingValue;
  private boolean isPrivate;
  private boolean modifiable;
  private String deprecation;
  /**
   * Set by Config.addProperty and updateProperty; being transient, a deserialized property falls
   * back to the server Config.
   */
  transient Config config;
  /**
   * Not serialized: a deserialized property has no listeners and rebuilds its console info.
   */
  private transient Vector listeners;
  private transient ManagedPropertyInfoDef moInfo;

  protected Property(String key, String description) {
    this.key = key;
    this.description = description;
  }

  public String getName() { return key; }

  public String getDescription() { return description; }

  public Object getDefault() { return defalt; }

  protected Config config() {
    // An unbound property uses the server Config, which is null until one has been built.
    return config != null ? config : Config.getConfig();
  }

  /** The value stored at a level, or null (no Config, or nothing stored there). */
  protected Object getLevelValue(int level) {
    Config c = config();
    return c == null ? null : c.getValue(key, level);
  }

  protected void setLevelValue(Object value, int level) {
    Config c = config();
    // Writes need a Config; reads without one just give null.
    if (c == null) throw new IllegalStateException("Property " + key + " has no configuration");
    c.setValue(key, value, level);
    if (verbose) System.out.println("Property " + key + "[" + level + "] set to " + value);
    // Read into a local once, so a concurrent first addMPListener cannot change which Vector is
    // walked.
    Vector ls = listeners;
    if (ls != null)
      for (int i = 0; i < ls.size(); i++)
        ((ManagedPropertyListener) ls.elementAt(i)).updateManagedProperty(getMOPropName());
  }

  /** The listener is told (with getMOPropName) whenever a value of this property is set. */
  public synchronized void addMPListener(ManagedPropertyListener listener) {
    if (listeners == null) listeners = new Vector();
    listeners.addElement(listener);
  }

  public String getMOPropName() { return key; }

  public Object getMOPropValue() { return getObjectValue(); }

  public DisplayType getDefaultMODisplayType() {
    return isModifiable() ? DisplayTypeDictionary.entryField : DisplayTypeDictionary.label;
  }

  public DisplayType[] getPossibleMODisplayTypes() {
    return isModifiable() ? DisplayTypeDictionary.settableString : DisplayTypeDictionary.nonSettableString;
  }

  /**
   * How a console shows the property, built once: a modifiable one changes when set
   * (changeability 1) and is settable (access 2), else constant and read-only.
   */
  public synchronized ManagedPropertyInfoDef getMOPropInfo() {
    if (moInfo == null) {
      boolean m = isModifiable();
      // Read once, when the info is first built; a later setModifiable does not change the cached
      // info.
      moInfo = new ManagedPropertyInfo(getMOPropName(), key, description, m ? 1 : 0, m ? 2 : 0,
                                       getPossibleMODisplayTypes(), getDefaultMODisplayType());
    }
    return moInfo;
  }

  /** Effective value, or the default when none is set. */
  public Object getObjectValue() {
    Object v = getLevelValue(0);
    // A value stored at any level wins over the default.
    return v != null ? v : defalt;
  }

  public PropertyDef setValue(Object value) {
    settingValue = true;
    try {
      setLevelValue(value, 0);
    } finally {
      settingValue = false;
    }
    return this;
  }

  public String getStringValue() {
    return getStringValue(0);
  }

  /** Level 0 falls back to the default; other levels give null when unset. */
  public String getStringValue(int level) {
    Object v = level == 0 ? getObjectValue() : getLevelValue(level);
    return v == null ? null : String.valueOf(v);
  }

  public abstract PropertyDef setStringValue(String value, int level) throws ConfigurationException;

  public PropertyDef setPrivate(boolean isPrivate) {
    this.isPrivate = isPrivate;
    return this;
  }

  public boolean isPrivate() { return isPrivate; }

  public PropertyDef setDeprecated(String message) {
    this.deprecation = message;
    return this;
  }

  public boolean isDeprecated() { return deprecation != null; }

  public PropertyDef setModifiable(boolean modifiable) {
    this.modifiable = modifiable;
    return this;
  }

  public boolean isModifiable() { return modifiable; }

  /** Only the effective level may be changed at run time. */
  public boolean isModifiable(int level) {
    return modifiable && level == 0;
  }

  public String toString() {
    return key + "=" + getStringValue();
  }
}
