package weblogic.t3.services;

/**
 * A property whose value is read and set as a boolean.
 */
public interface BooleanPropertyDef extends PropertyDef {
  boolean getValue();

  PropertyDef setValue(boolean value);
}
