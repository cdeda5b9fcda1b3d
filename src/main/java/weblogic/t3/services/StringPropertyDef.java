package weblogic.t3.services;

/**
 * A property whose value is read and set as a String.
 */
public interface StringPropertyDef extends PropertyDef {
  String getValue();

  /** Callers handle ConfigurationException: an implementation may refuse the value. */
  PropertyDef setValue(String value) throws ConfigurationException;
}
