package weblogic.t3.services;

/**
 * A named configuration property. Levels: 0 is the effective value, higher levels are the
 * sources it is drawn from (for the server 1 command line, 2 per-server file, 3 global file).
 */
public interface PropertyDef {
  String getName();

  String getDescription();

  Object getObjectValue();

  String getStringValue();

  String getStringValue(int level);

  /**
   * Parses and stores text at a level; ConfigurationException when the text does not fit the
   * property.
   */
  PropertyDef setStringValue(String value, int level) throws ConfigurationException;

  PropertyDef setPrivate(boolean isPrivate);

  boolean isPrivate();
}
