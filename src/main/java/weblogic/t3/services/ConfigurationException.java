package weblogic.t3.services;

/** A property could not be declared or given a value. */
public class ConfigurationException extends Exception {
  public ConfigurationException() {
  }

  /**
   * The message should name the property and say what was wrong with it.
   */
  public ConfigurationException(String msg) {
    super(msg);
  }
}
