package weblogic.ejb.ui.common;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box over a Map of keyed entries: entries show their key, carry a value, and are
 * selected by key. Programmatic selection (setMap, selectKeyedEntry) is not a user choice:
 * isAdjusting() is true while it runs.
 */
public class MappedComboBox extends JComboBox {

  /** One choice: shown as its key, standing for its value (the key itself unless given). */
  public static class MapEntry {
    private final String key;
    private final Object value;

    public MapEntry(String key) { this(key, key); }
    public MapEntry(String key, Object value) {
      this.key = key;
      this.value = value;
    }

    public Object toValue() { return value; }
    public String toString() { return key; }
  }

  /** The entries of a combo box, in display order. */
  public static class Map {
    private final Vector entries = new Vector();

    public Map() { }
    /** entries: a Vector of MapEntry */
    public Map(Vector entries) { this.entries.addAll(entries); }

    public void addEntry(MapEntry e) { entries.addElement(e); }

    public MapEntry getEntry(String key) {
      for (int i = 0; i < entries.size(); i++) {
        MapEntry e = (MapEntry) entries.elementAt(i);
        // Linear search in display order; with duplicate keys the first entry wins. A null key
        // matches an entry whose key is null.
        if (key == null ? e.toString() == null : key.equals(e.toString())) return e;
      }
      return null;
    }

    Vector getEntries() { return entries; }
  }

  private Map map;
  /**
   * A counter rather than a flag, so nested programmatic selections stay "adjusting" until the
   * outermost one ends.
   */
  private int adjusting;

  protected MappedComboBox() { }

  public MappedComboBox(Map map) { setMap(map); }

  protected boolean isAdjusting() { return adjusting > 0; }

  public Map getMap() { return map; }

  /** Replaces the choices; nothing is selected afterwards. */
  public void setMap(Map map) {
    // map must not be null. Its entries are copied into the model, so later addEntry calls don't
    // show until setMap or refresh runs again.
    this.map = map;
    adjusting++;
    try {
      DefaultComboBoxModel model = new DefaultComboBoxModel(new Vector(map.getEntries()));
      // Clears the model's default selection of the first entry, so a fresh map starts with
      // nothing chosen.
      model.setSelectedItem(null);
      setModel(model);
    } finally {
      adjusting--;
    }
  }

  /** The choices refresh() installs; by default the current ones. */
  protected Map buildMap() { return map != null ? map : new Map(); }

  public void refresh() { setMap(buildMap()); }

  /** Selects the entry of that key (none if there is no such entry); no change if it is already selected. */
  public void selectKeyedEntry(String key) {
    // A null map or a null key selects nothing, and any current selection is cleared.
    MapEntry e = map == null || key == null ? null : map.getEntry(key);
    // Identity test: reselecting the same entry fires no item events at all.
    if (e == getSelectedItem()) return;
    adjusting++;
    try {
      setSelectedItem(e);
    } finally {
      adjusting--;
    }
  }

  public void cleanup() {
    // Listeners are removed first, so installing the empty model below notifies no one.
    Object[] ls = getListeners(java.awt.event.ItemListener.class);
    for (int i = 0; i < ls.length; i++) removeItemListener((java.awt.event.ItemListener) ls[i]);
    setModel(new DefaultComboBoxModel());
    map = null;
  }
}
