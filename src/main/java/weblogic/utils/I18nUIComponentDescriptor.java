package weblogic.utils;

/** The texts of a UI component: its label (key, default) and its tool tip (key + "Hint", default hint; may be null). */
public class I18nUIComponentDescriptor extends I18nDescriptor {
  private final String defaultHint;

  public I18nUIComponentDescriptor(String key, String defaultLabel, String defaultHint) {
    super(key, defaultLabel);
    this.defaultHint = defaultHint;
  }

  /**
   * Derived from the key, e.g. key "Save" gives hint key "SaveHint".
   */
  public String getHintKey() { return getKey() + "Hint"; }
  /**
   * May be null when the component has no default tool tip.
   */
  public String getDefaultHint() { return defaultHint; }
}
