package weblogic.t3.services;

/**
 * A password. Its value is never shown; a password shorter than the declared minimum length is
 * treated as unset.
 */
public class PasswordProperty extends StringProperty {
  static final String MIN_LENGTH_NAME = "weblogic.system.minPasswordLen";
  /**
   * Shared by every password property; its values live in the Config passed to declareProperties.
   */
  private static StringProperty minLengthProp = new StringProperty(MIN_LENGTH_NAME, "Minimum length of passwords", "8");

  public PasswordProperty(String key, String description, String defaultValue) {
    super(key, description, defaultValue);
  }

  public static void declareProperties(Config config) throws ConfigurationException {
    // Private keeps the setting out of logProperties.
    minLengthProp.setPrivate(true);
    config.addProperty(minLengthProp);
  }

  static int minLength() {
    try {
      return Integer.parseInt(minLengthProp.getValue().trim());
    } catch (RuntimeException e) {
      // A missing or non-numeric value falls back to 8.
      return 8;
    }
  }

  /** True if the password is set and long enough. */
  public static boolean isValid(String password) {
    return password != null && password.length() >= minLength();
  }

  public String toString() {
    // Only the key is shown; the value is masked.
    return key + "=********";
  }
}
