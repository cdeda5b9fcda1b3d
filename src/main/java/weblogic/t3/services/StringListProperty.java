package weblogic.t3.services;

import java.util.StringTokenizer;

/** A comma-separated list of strings. */
public class StringListProperty extends StringProperty {
  public StringListProperty(String key, String description, String defaultValue) {
    super(key, description, defaultValue);
  }

  /** The trimmed, non-empty list items; null when no value is set at all. */
  public String[] getStringListValue() {
    String v = getValue();
    if (v == null) return null;
    // " a, ,b " gives {"a", "b"}; a value of only commas gives an empty array, not null.
    StringTokenizer st = new StringTokenizer(v, ",");
    java.util.Vector items = new java.util.Vector();
    while (st.hasMoreTokens()) {
      String s = st.nextToken().trim();
      if (s.length() > 0) items.addElement(s);
    }
    String[] out = new String[items.size()];
    items.copyInto(out);
    return out;
  }
}
