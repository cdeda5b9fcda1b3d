package weblogic.utils.localization;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Messages of one resource bundle, filled in with MessageFormat ({0}, {1}, ...). */
public class Localizer {
  private final ResourceBundle bundle;

  public Localizer(String bundleName) {
    // getBundle throws MissingResourceException right here if no bundle of that name exists.
    bundle = ResourceBundle.getBundle(bundleName);
  }

  public String getFormattedMsg(String key) { return getFormattedMsg(key, new Object[0]); }
  public String getFormattedMsg(String key, Object a) { return getFormattedMsg(key, new Object[] {a}); }
  public String getFormattedMsg(String key, Object a, Object b) { return getFormattedMsg(key, new Object[] {a, b}); }
  public String getFormattedMsg(String key, Object a, Object b, Object c) { return getFormattedMsg(key, new Object[] {a, b, c}); }

  /** The message of key filled with args; a key the bundle lacks is returned with its arguments. */
  public String getFormattedMsg(String key, Object[] args) {
    try {
      // MessageFormat treats a single quote as a quote mark, so a literal apostrophe in a bundle
      // pattern must be written ''.
      return MessageFormat.format(bundle.getString(key), args);
    } catch (MissingResourceException e) {
      StringBuffer sb = new StringBuffer(key);
      // If the key is missing, key "k" with args {1, "a"} gives "k 1 a", so the message data is
      // still shown.
      for (int i = 0; i < args.length; i++) sb.append(' ').append(args[i]);
      return sb.toString();
    }
  }
}
