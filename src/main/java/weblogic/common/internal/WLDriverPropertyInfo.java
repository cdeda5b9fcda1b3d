package weblogic.common.internal;

import java.sql.DriverPropertyInfo;

/** A driver's DriverPropertyInfo in a form that travels to a t3 client. */
public class WLDriverPropertyInfo implements java.io.Serializable {
  public String name, description, value;
  public boolean required;
  public String[] choices;

  /**
   * choices is the same array as in d, not a copy, so changes to either array show in both.
   */
  public WLDriverPropertyInfo(DriverPropertyInfo d) {
    name = d.name;
    description = d.description;
    value = d.value;
    required = d.required;
    choices = d.choices;
  }

  public DriverPropertyInfo toDriverPropertyInfo() {
    DriverPropertyInfo d = new DriverPropertyInfo(name, value);
    d.description = description;
    d.required = required;
    d.choices = choices;
    return d;
  }

  /**
   * Null in gives null out; elements map one to one, and a null element throws
   * NullPointerException.
   */
  public static WLDriverPropertyInfo[] makeWLDriverPropArray(DriverPropertyInfo[] a) {
    if (a == null) return null;
    WLDriverPropertyInfo[] r = new WLDriverPropertyInfo[a.length];
    for (int i = 0; i < a.length; i++) r[i] = new WLDriverPropertyInfo(a[i]);
    return r;
  }

  /**
   * Null in gives null out; the result has the same length and order as a.
   */
  public static DriverPropertyInfo[] makeDriverPropArray(WLDriverPropertyInfo[] a) {
    if (a == null) return null;
    DriverPropertyInfo[] r = new DriverPropertyInfo[a.length];
    for (int i = 0; i < a.length; i++) r[i] = a[i].toDriverPropertyInfo();
    return r;
  }
}
