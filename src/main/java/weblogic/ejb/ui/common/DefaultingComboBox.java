package weblogic.ejb.ui.common;

import java.util.Vector;

/**
 * A targetted combo box whose first entry is a default (shown as defaultKey, value null); a null
 * key selects it, so "nothing chosen" is always a choice.
 */
public class DefaultingComboBox extends TargettedComboBox {
  private final String defaultKey;

  public DefaultingComboBox(String defaultKey, Vector entries, String selectedKey, Object target, String methodName) {
    // The entries are copied into a new Map with the default in front, and a null selected key
    // selects that default.
    super(withDefault(defaultKey, new Map(entries)), selectedKey == null ? defaultKey : selectedKey, target, methodName);
    this.defaultKey = defaultKey;
  }

  private static Map withDefault(String defaultKey, Map map) {
    Map m = new Map();
    m.addEntry(new MapEntry(defaultKey, null));
    for (int i = 0; i < map.getEntries().size(); i++) m.addEntry((MapEntry) map.getEntries().elementAt(i));
    return m;
  }

  /**
   * Every map set after construction also gets the default entry put in front.
   */
  public void setMap(Map map) {
    // called from the superclass constructor before defaultKey is set: that map has its default already
    super.setMap(defaultKey == null ? map : withDefault(defaultKey, map));
  }

  public void selectKeyedEntry(String key) {
    // A null key selects the default entry, never "no selection".
    super.selectKeyedEntry(key == null ? defaultKey : key);
  }
}
