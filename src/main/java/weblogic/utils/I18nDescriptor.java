package weblogic.utils;

/** A key of a user-visible text and its default (a MessageFormat pattern). */
public class I18nDescriptor {
  private final String key;
  private final String defaultText;

  public I18nDescriptor(String key, String defaultText) {
    this.key = key;
    // Used as a MessageFormat pattern only when arguments are given.
    this.defaultText = defaultText;
  }

  public String getKey() { return key; }
  public String getDefault() { return defaultText; }
}
