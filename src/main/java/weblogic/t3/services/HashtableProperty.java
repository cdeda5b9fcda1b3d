package weblogic.t3.services;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A table of named entries, set one "name=value" at a time (from keys such as
 * "weblogic.jdbc.connectionPool.demo" through their parent). Each level keeps its own table; the
 * effective table lays the levels over the default, lower level numbers winning per entry.
 * getValue() is null while the property has no entry at all (callers test that to see whether
 * it is defined); keys() and getValue(name) treat that as an empty table.
 */
public class HashtableProperty extends Property {
  public HashtableProperty(String key, String description, Hashtable defaultValue) {
    super(key, description);
    // The default table is the bottom layer of every merge; each merge copies it into a new table.
    this.defalt = defaultValue;
  }

  public Hashtable getValue() {
    Hashtable merged = table();
    // An empty merge counts as undefined, so callers see null rather than an empty table.
    return merged.isEmpty() ? null : merged;
  }

  private Hashtable table() {
    Hashtable merged = new Hashtable();
    if (defalt != null) merged.putAll((Hashtable) defalt);
    // Highest level first, so each lower level overwrites it: an entry at level 1 beats the same
    // name at level 3, and level 0 beats all.
    for (int level = Config.LEVELS - 1; level >= 0; level--) {
      Hashtable t = (Hashtable) getLevelValue(level);
      if (t != null) merged.putAll(t);
    }
    return merged;
  }

  public Object getObjectValue() {
    return getValue();
  }

  /** The entry's value as text (the callers read names, class names and argument lists). */
  public String getValue(String name) {
    Object v = table().get(name);
    return v == null ? null : v.toString();
  }

  public Enumeration keys() {
    return table().keys();
  }

  /** Sets one entry, given as "name=value" (split at the first '='), at the given level. */
  public PropertyDef setStringValue(String value, int level) throws ConfigurationException {
    int eq = value == null ? -1 : value.indexOf('=');
    // eq of 0 means an empty name, so "=x" is refused as well as text with no '='.
    if (eq <= 0) throw new ConfigurationException("Property " + key + " expects name=value, got " + value);
    Config c = config();
    // Locks the Config, so two sets at the same level cannot each create a table and lose the
    // other's entry.
    synchronized (c) {
      Hashtable t = (Hashtable) getLevelValue(level);
      if (t == null) {
        t = new Hashtable();
        setLevelValue(t, level);
      }
      // Both parts are trimmed: " a = b " stores entry "a" with value "b"; any later '=' stays in
      // the value.
      t.put(value.substring(0, eq).trim(), value.substring(eq + 1).trim());
    }
    return this;
  }

  public String getStringValue(int level) {
    Object v = level == 0 ? getValue() : getLevelValue(level);
    return v == null ? null : v.toString();
  }
}
