package weblogic.deployment.descriptors;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

/** An env-entry: a named value of one of the EJB 1.1 environment types (String, Integer, Boolean, Double, Byte, Short, Long, Float). */
public class EnvironmentEntry extends BaseDescriptor {
  private static final String[] TYPES = {
    "java.lang.String", "java.lang.Integer", "java.lang.Boolean", "java.lang.Double",
    "java.lang.Byte", "java.lang.Short", "java.lang.Long", "java.lang.Float"};
  private String name, type, value, description;

  public EnvironmentEntry(String name, String type, String value, String description) {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
    this.name = name; this.type = type; this.value = value; this.description = description;
  }

  public EnvironmentEntry(String name, String type, String value) { this(name, type, value, null); }

  public String getName() { return name; }
  public String getType() { return type; }
  public String getDescription() { return description; }
  public String getValueString() { return value; }

  /** The value as an object of the entry's type. */
  public Object getValue() throws IllegalValueException {
    if (value == null) return null;
    String v = value.trim();
    try {
      if ("java.lang.String".equals(type)) return value;
      if ("java.lang.Integer".equals(type)) return Integer.valueOf(v);
      if ("java.lang.Boolean".equals(type)) return Boolean.valueOf(v);
      if ("java.lang.Double".equals(type)) return Double.valueOf(v);
      if ("java.lang.Byte".equals(type)) return Byte.valueOf(v);
      if ("java.lang.Short".equals(type)) return Short.valueOf(v);
      if ("java.lang.Long".equals(type)) return Long.valueOf(v);
      if ("java.lang.Float".equals(type)) return Float.valueOf(v);
    } catch (NumberFormatException e) {
      throw new IllegalValueException(value + " cannot be converted to type " + type);
    }
    throw new IllegalValueException(type + " is not a valid environment type");
  }

  public void validateSelf() {
    if (name == null || name.length() == 0) addError("NO_ENV_ENTRY_NAME_SET");
    if (value == null) addError("NO_ENV_ENTRY_VALUE_SET");
    boolean known = false;
    for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equals(type)) known = true;
    if (!known) addError("INVALID_ENV_TYPE", type);
    else if (value != null) {
      try { getValue(); } catch (IllegalValueException e) { addError("ENV_VALUE_NOT_OF_TYPE", value, type); }
    }
  }

  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }

  public String toString() { return "(EnvironmentEntry " + name + " " + type + " = " + value + ")"; }
}
